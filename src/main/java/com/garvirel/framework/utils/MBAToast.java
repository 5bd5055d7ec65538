/*
 * Builds and shows short centered toasts from the application context of MBAContextManager,
 * inflating one of two custom layouts with an optional icon and text at a shared size. custom and
 * customWhite only build the Toast and return null for empty text; the show methods display a
 * built toast, and showInMain first switches to the Android main thread through RxJava.
 */
package com.garvirel.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvirel.comment.R;
import com.garvirel.framework.context.MBAContextManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 统一提示工具类
 */
public class MBAToast {
    /**
     * Size in sp used by both builders; static and not final, so a change affects every later
     * toast.
     */
    private static int textSize =16;

    private MBAToast() {

    }

    /**
     * Returns null for null or empty text, so callers check before show; with needIcon true, only
     * a positive imageId replaces the icon, otherwise the layout's own image stays.
     */
    public static Toast custom(CharSequence msg, int imageId, boolean needIcon) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        //取得全局的应用程序上下文
        Context application = MBAContextManager.getInstance().getApplication();
        Toast toast = new Toast(application);
        // 将布局加载为View对象
        LayoutInflater inflate = (LayoutInflater) application
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ll = inflate.inflate(R.layout.layout_toast, null);
        ImageView imageView = (ImageView) ll.findViewById(R.id.toast_icon);
        TextView textView = (TextView) ll.findViewById(R.id.toast_text);
        if (needIcon) {
            if (imageId > 0) {
                imageView.setImageResource(imageId);
                toast.setGravity(Gravity.CENTER, 0,
                        MBADimension.getScreenHight() / 2);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        textView.setText(msg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        toast.setView(ll);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    /**
     * Same steps as custom, but inflates layout_toast_white.
     */
    public static Toast customWhite(CharSequence msg, int imageId, boolean needIcon) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        //取得全局的应用程序上下文
        Context application = MBAContextManager.getInstance().getApplication();
        Toast toast = new Toast(application);
        // 将布局加载为View对象
        LayoutInflater inflate = (LayoutInflater) application
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ll = inflate.inflate(R.layout.layout_toast_white, null);
        ImageView imageView = (ImageView) ll.findViewById(R.id.toast_icon);
        TextView textView = (TextView) ll.findViewById(R.id.toast_text);
        if (needIcon) {
            if (imageId > 0) {
                imageView.setImageResource(imageId);
                toast.setGravity(Gravity.CENTER, 0,
                        MBADimension.getScreenHight() / 2);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        textView.setText(msg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        toast.setView(ll);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }



    /**
     * No icon: the icon view is hidden.
     */
    public static void show(String message) {
        Toast toast = custom(message, 0, false);
        if (toast != null) {
            toast.show();
        }
    }

    public static void show(String message, int imageId) {
        Toast toast = custom(message, imageId, true);
        if (toast != null) {
            toast.show();
        }
    }


    /**
     * Emits one item whose handler builds and shows the toast on the main thread, so callers on
     * any thread may use it.
     */
    public static void showInMain(final String msg) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Toast toast = MBAToast.custom(msg, 0, false);
                        if (toast != null) {
                            toast.show();
                        }
                    }
                });
    }

    /**
     * White layout with an icon; a non-positive imageId leaves the layout's image.
     */
    public static void showWhiteToast(String message, int imageId) {
        Toast toast = customWhite(message, imageId, true);
        if (toast != null) {
            toast.show();
        }
    }


}
