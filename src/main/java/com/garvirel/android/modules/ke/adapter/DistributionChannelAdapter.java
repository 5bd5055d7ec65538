/*
 * A list of distribution channels in which the row position, not the model, decides the row's
 * shape. Position 0 is a summary row with a section header and no title, status or rename button.
 * Position 1 starts a second section whose header includes channelNum, and later rows show only
 * the channel body. Each holder keeps its bound DisChannelModel for its click handlers. Rename
 * opens ChannelEditPopHelper, whose result returns through onEditComplete, is saved through
 * CourseService, and then refreshes the row. The today button opens LookTodayPopHelper with a sid
 * and key. The promote button routes to a web page built from the model's url.
 */
package com.garvirel.android.modules.ke.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DisChannelModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.ChannelEditPopHelper;
import com.garvirel.android.modules.ke.helper.LookTodayPopHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.Map;

public class DistributionChannelAdapter extends MBABaseAdapter<DisChannelModel> {
  /**
   * Shown only in the header at position 1 and read at bind time, so set it before the list
   * displays, or rebind after changing it.
   */
  private String channelNum;
  /**
   * Sent with the sid to the today popup and to saveDistributionSource. It is read at click time,
   * so a later setKey applies to later clicks without rebinding.
   */
  private String key;
  /**
   * The Activity used for the popups, the loading dialog and event logging; the adapter holds it
   * for its whole lifetime.
   */
  private Activity context;

  public DistributionChannelAdapter(Activity context) {
    this.context = context;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  @Override
  protected int layoutId() {
    return R.layout.ke_item_distribution_channel;
  }

  @Override
  protected MBABaseViewHolder getViewHolder(View v) {
    return new DistributionChannelHolder(v);
  }

  public void setChannelNum(String channelNum) {
    this.channelNum = channelNum;
  }

  class DistributionChannelHolder extends MBABaseViewHolder<DisChannelModel>
      implements View.OnClickListener, ChannelEditPopHelper.OnEditCompleteListener {

    private LinearLayout headerParent;
    private TextView tvSectionTitle;
    private TextView tvTitle;
    private TextView tvStatus;

    private TextView tvRelation;
    private TextView tvIncome;

    private TextView tvEditName;
    private TextView tvToday;
    private TextView tvTuiGuang;

    /**
     * The model bound most recently, which the click and edit handlers read, so they act on the
     * row currently shown.
     */
    private DisChannelModel model;

    /**
     * Looked up from BeanContext once for each holder that is created.
     */
    private CourseService courseService = BeanContext.getBean(CourseService.class);

    public DistributionChannelHolder(View v) {
      super(v);

      headerParent = v.findViewById(R.id.ke_section_parent);
      tvSectionTitle = v.findViewById(2131299662);

      tvStatus = v.findViewById(R.id.tv_status);
      tvEditName = v.findViewById(R.id.tv_edit_name);
      tvToday = v.findViewById(R.id.tv_today);
      tvTuiGuang = v.findViewById(R.id.tv_tuiguan);

      tvRelation = v.findViewById(2131299661);
      tvIncome = v.findViewById(2131300038);
      tvTitle = v.findViewById(R.id.tv_title);
    }

    @Override
    protected void bindData(DisChannelModel model) {
      this.model = model;

      // Section and visibility use getLayoutPosition, so a row's shape follows where it sits in
      // the list.
      setSection();
      initContent();
      initBottom();

      tvTitle.setText(model.getTitle());

      tvRelation.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getPeople() + StringFog.decrypt(new byte[]{}, new byte[]{}));
      tvIncome.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getMoney() + StringFog.decrypt(new byte[]{}, new byte[]{}));

      // The cast requires tvStatus to have a shape background in the layout. Both branches
      // recolour that drawable in place, so a recycled row never keeps the previous row's colour.
      GradientDrawable drawable = (GradientDrawable) tvStatus.getBackground();
      // A status that matches the fixed value gets the first label and colour; any other status
      // gets the second pair.
      if (TextUtils.equals(model.getStatus(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        drawable.setColor(ContextCompat.getColor(itemView.getContext(), 2131100139));
      } else {
        tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        drawable.setColor(ContextCompat.getColor(itemView.getContext(), 2131100299));
      }
    }

    private void initContent() {
      // The summary row at position 0 hides the status and the rename button. The else branch
      // shows them again because holders are recycled across positions.
      if (getLayoutPosition() == 0) {
        tvStatus.setVisibility(View.GONE);
        tvEditName.setVisibility(View.GONE);
      } else {
        tvStatus.setVisibility(View.VISIBLE);
        tvEditName.setVisibility(View.VISIBLE);
      }

    }

    private void initBottom() {
      // The listeners are attached on every bind. The holder handles all three clicks itself and
      // dispatches on the view id in onClick.
      tvEditName.setOnClickListener(this);
      tvToday.setOnClickListener(this);
      tvTuiGuang.setOnClickListener(this);
    }

    private void setSection() {
      // Position 0 shows the header with the first section title and hides tvTitle. Position 1
      // shows the header with channelNum between two fixed strings and shows tvTitle. Position 2
      // and every later position hide the header.
      if (getLayoutPosition() > 1) {
        headerParent.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
      } else {
        headerParent.setVisibility(View.VISIBLE);
        if (getLayoutPosition() == 0) {
          tvSectionTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
          tvTitle.setVisibility(View.GONE);
        } else {
          tvSectionTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + channelNum + StringFog.decrypt(new byte[]{}, new byte[]{}));
          tvTitle.setVisibility(View.VISIBLE);
        }
      }
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.tv_edit_name: {
          CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
          //edit
          ChannelEditPopHelper.with(
              context).setParams(model.getTitle()).setmOnEditCompleteListener(this).show();
          break;
        }
        case R.id.tv_today: {
          CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
          //today
          String sid;
          // The summary row passes a fixed sid instead of a model sid; every other row uses its
          // own channel's sid.
          if (getLayoutPosition() == 0) {
            sid = StringFog.decrypt(new byte[]{}, new byte[]{});
          } else {
            sid = model.getSid();
          }
          LookTodayPopHelper.with(context).param(sid, key).show(null);
          break;
        }
        case R.id.tv_tuiguan: {
          CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
          // Route parameters are built from the model's url, then the route named by a fixed
          // string is opened.
          Map<String, Object> params = NeedJsWebActivity.params(model.getUrl(), false);
          MBARouterManager.getInstance()
              .open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
          break;
        }
        default:
          break;
      }
    }

    /**
     * ChannelEditPopHelper calls this with the entered text, which is passed on unchanged.
     */
    @Override public void onEditComplete(String result) {
      addChennel(result);
    }

    private void addChennel(final String content) {
      // The dialog opens before the request, and both callbacks hide it, so it closes on success
      // and on failure alike.
      MBALoadingDialog.showProgressDialog(context);
      courseService.saveDistributionSource(model.getSid(), content, key,
          new MBAUICallback<DisChannelModel>() {
            @Override public void onSuccess(Boolean aBoolean, DisChannelModel disChannelModel) {
              MBALoadingDialog.hideProgressDislog();
              // The title changes locally only after success, and the response model is ignored.
              // notifyItemChanged then rebinds this row so tvTitle shows the new name.
              model.setTitle(content);
              notifyItemChanged(getLayoutPosition());
            }

            @Override public void onFailure(int e, String msg) {
              MBALoadingDialog.hideProgressDislog();
              // On failure the title stays as it was and the server's message is shown.
              MBAToast.show(msg);
            }
          });
    }
  }
}
