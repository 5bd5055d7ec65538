// Stand-in for old Umeng share's Youdao note content (not served).
package com.umeng.socialize.ynote.media;

import com.umeng.socialize.media.BaseShareContent;

public class YNoteShareContent extends BaseShareContent {
}
