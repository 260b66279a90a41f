/*
 * A fragment whose only setup is setting its top bar title; this class gives the bound list no
 * adapter, and onAdFinished takes no action.
 */
package bear.notes.qten.fragment;

import androidx.recyclerview.widget.RecyclerView;

import bear.notes.qten.R;
import bear.notes.qten.base2.AdFragment;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_tab4;
    }

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void initViews() {

        topbar.setTitle("语录");
    }

    @Override
    protected void onAdFinished() {
    }

}
