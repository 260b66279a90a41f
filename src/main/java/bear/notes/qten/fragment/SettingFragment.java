/*
 * Builds the settings screen: a title bar, links to feedback and the two policy pages, and a
 * switch for personalised ads. initViews sets the switch icon from AdSdkHelper.isAdNoticeOpen and
 * shows the switch for only one channel. viewClick dispatches on the clicked view's id.
 */
package bear.notes.qten.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import bear.notes.qten.R;
import bear.notes.qten.activty.FeedbackActivity;
import bear.notes.qten.activty.PrivacyActivity;
import bear.notes.qten.base2.AdFragment;
import bear.notes.qten.base2.AdSdkHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("个人中心");
        // The icon follows the stored setting each time the views are created, so it starts in
        // sync with it.
        qib_user_notice.setImageResource(AdSdkHelper.isAdNoticeOpen()?R.mipmap.icon_set_notice_open:R.mipmap.icon_set_notice_close);
        // The channel comes from a string resource; any other value hides the switch, and a view
        // that is GONE receives no taps.
        qib_user_notice.setVisibility("vivo".equals(getString(R.string.channel))? View.VISIBLE:View.GONE);

    }




    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.qib_user_notice})
    public void viewClick(View view) {
        switch (view.getId()){
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // PrivacyActivity.start takes an integer page selector: 1 for this policy row and
                // 0 for the privacy row below.
                PrivacyActivity.start(getContext(), 1);

                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.qib_user_notice:
                // Flips the setting: it reads the current state, then sets the icon, the helper
                // flag and the toast to the opposite, so two taps return to the starting state.
                if(AdSdkHelper.isAdNoticeOpen()){
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setPersonalAdsEnabled(false);
                    Toast.makeText(getActivity() , "个性化推荐已关闭",Toast.LENGTH_SHORT).show();

                }else{
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setPersonalAdsEnabled(true);
                    Toast.makeText(getActivity() , "个性化推荐已开启",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
