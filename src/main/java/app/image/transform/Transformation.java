/*
 * Turns a resource into one for a target size; being a Key, it also contributes to cache identity.
 */
package app.image.transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {

     Resource transform(Context context, Resource resource,
                                     int outWidth, int outHeight);
}
