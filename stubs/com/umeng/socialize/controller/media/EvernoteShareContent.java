// Stand-in for old Umeng share's Evernote content (not served).
package com.umeng.socialize.controller.media;

import com.umeng.socialize.media.BaseShareContent;

public class EvernoteShareContent extends BaseShareContent {

    public EvernoteShareContent(String content) {
        setShareContent(content);
    }
}
