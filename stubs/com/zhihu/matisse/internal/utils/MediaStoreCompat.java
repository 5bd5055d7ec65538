// Stand-in for Matisse's MediaStoreCompat (not served): only its type is used (a field nothing
// calls); taking photos is left to the picker that SelectionCreator opens.
package com.zhihu.matisse.internal.utils;

public class MediaStoreCompat {
}
