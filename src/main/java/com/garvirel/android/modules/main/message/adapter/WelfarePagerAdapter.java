/*
 * Builds each welfare page as a rounded, raised CardView that holds an ImageView. It tints the
 * card from the model's color and loads the model's image off the main thread. newView reads
 * models from the same list reference that was handed to the base adapter, so position must be a
 * valid index into it.
 */
package com.garvirel.android.modules.main.message.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABasePagerAdapter;
import com.garvirel.android.modules.main.message.model.WelfareModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class WelfarePagerAdapter extends MBABasePagerAdapter<WelfareModel> {

    private List<WelfareModel> list;

    public WelfarePagerAdapter(List<WelfareModel> datas) {
        super(datas);
        this.list = datas;
    }

    @Override
    public View newView(int position) {

        CardView view = new CardView(MBAContextManager.getInstance().getContext());
        ImageView imageView = new ImageView(MBAContextManager.getInstance().getContext());

        WelfareModel model = list.get(position);
        // An empty or null color leaves the card's default background. A color containing the
        // decrypted marker is parsed as given; otherwise the marker is put in front first.
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(model.getColor())) {
            if (model.getColor().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                view.setCardBackgroundColor(Color.parseColor(model.getColor()));
            } else {
                view.setCardBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getColor()));
            }
        }

        view.setRadius(MBADimension.dip2px(20));
        view.setCardElevation(MBADimension.dip2px(10));

        view.addView(imageView);

        // subscribeOn makes ImageLoader.get run on an io thread, and observeOn delivers the bitmap
        // to the main thread, where the ImageView can be changed. A null bitmap emits nothing, so
        // the image stays empty.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = ImageLoader.get(model.getImage());
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        imageView.setImageBitmap(bitmap);
                    }
                });


        return view;
    }
}
