/*
 * Lists classes, each with a checkmark, and keeps the chosen class ids and names in two lists
 * shared by all rows. setClass_ids seeds the selection before binding. bindData checks a row when
 * its id is in the list, and a tap adds or removes that class and reports the new selection to
 * OnSelectClassListener.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.framework.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MomentScopeClassAdapter extends MBABaseAdapter<ClassModel> {

    /**
     * Selected ids and names; row taps change both lists in place.
     */
    private List<String> class_ids = new ArrayList<>();
    private List<String> classNames = new ArrayList<>();
    private OnSelectClassListener listener;

    @Override
    protected int layoutId() {
        return R.layout.ly_moment_scope;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * The id string is split on a StringFog-decoded separator. Ids are replaced only when the
     * string is non-empty, and names only when the list has entries, so an empty argument keeps
     * the earlier selection. Names are copied into a new list, so later taps never change the
     * caller's list.
     */
    public void setClass_ids(String class_ids, List<String> classNames) {
        List<String> classIds = new ArrayList<>();
        String[] classId;
        if (!TextUtils.isEmpty(class_ids)) {
            classId = class_ids.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            for (int i = 0; i < classId.length; i++) {
                classIds.add(classId[i]);
            }
            this.class_ids.clear();
            this.class_ids.addAll(classIds);
        }

        if (classNames.size() > 0) {
            this.classNames = new ArrayList<>();
            this.classNames.addAll(classNames);
        }
    }

    public void setSelectClassListener(OnSelectClassListener listener) {
        this.listener = listener;
    }


    public interface OnSelectClassListener {
        void OnSelectClass(List<String> classIds, List<String> classNames);
    }


    class Holder extends MBABaseViewHolder<ClassModel> {
        TextView tvName;
        ImageView ivCheck, ivImage;

        public Holder(View itemView) {
            super(itemView);
            ivCheck = itemView.findViewById(R.id.iv_check);

            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        protected void bindData(ClassModel model) {
            ImageLoader.load(model.getClass_logo_url()).placeholder(R.drawable.bg_head).isRoundNew(8).into(ivImage);

            tvName.setText(model.getClass_name());
            // Reset first because holders are reused; the loop sets the checkmark again on the
            // first id match.
            ivCheck.setActivated(false);
            if (class_ids != null && class_ids.size() != 0) {
                for (int i = 0; i < class_ids.size(); i++) {
                    if (class_ids.get(i).equals(model.getClass_id())) {
                        ivCheck.setActivated(true);
                        break;
                    } else {
                        ivCheck.setActivated(false);
                    }

                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An activated checkmark means this class is selected, so the tap removes its
                    // matching id and name; otherwise the tap appends both.
                    if (ivCheck.isActivated()) {
                        //删除选中的数据
                        if (class_ids != null && class_ids.size() != 0) {
                            for (int i = 0; i < class_ids.size(); i++) {
                                if (class_ids.get(i).equals(model.getClass_id())) {
                                    class_ids.remove(i);
                                }
                            }
                            for (int i = 0; i < classNames.size(); i++) {
                                if (classNames.get(i).equals(model.getClass_name())) {
                                    classNames.remove(i);
                                }
                            }
                        }


                    } else { // 添加选中的数据
                        class_ids.add(model.getClass_id());
                        classNames.add(model.getClass_name());
                    }




                    // Names are reported in adapter order, not tap order: with classNames [B, A]
                    // and rows A, B, C, s is [A, B].
                    List<String> s=new ArrayList<>();
                    for (int i = 0; i <getDataList().size() ; i++) {
                       if (classNames.contains(getDataList().get(i).getClass_name()))
                         s.add(getDataList().get(i).getClass_name());
                    }

                    // listener receives the live class_ids list and is called without a null
                    // check, so it must be set before any tap. The checkmark is flipped directly
                    // instead of rebinding the row.
                    listener.OnSelectClass(class_ids, s);
                    ivCheck.setActivated(!ivCheck.isActivated());
                }
            });
        }
    }
}
