/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * set in start(). Type 0 fetches the policy text from the server and falls back to the bundled
 * asset on error or when the text is empty. Any other type loads the bundled agreement directly.
 * After each page finishes loading, the WebViewClient calls setCompany and textModify in the page
 * with the company and app names.
 */
package bear.notes.qten.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bear.notes.qten.R;
import bear.notes.qten.base.BaseActivity;
import bear.notes.qten.entity.PolicyModel;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void loadPolicy() {
        showLoadingDialog("加载中...");

        RxHttp req = RxHttp.postForm("api/getPolicy");
        req.add("umengid", "bear.notes.qten");

        req.asClass(PolicyModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyModel>() {
            @Override
            public void onNext(PolicyModel response) {
                dismissLoadingDialog();
                // The server text is used only when the code is 200, a body is present and its
                // content is non-empty; otherwise the bundled policy is shown.
                if (response.code == 200 && response.obj != null && !TextUtils.isEmpty(response.obj.privContent)) {
                    // Html.fromHtml(...).toString() decodes the received markup to its text, and
                    // that text is then loaded as HTML.
                    String policyHtml = Html.fromHtml(response.obj.privContent).toString();
                    webView.loadDataWithBaseURL(null, policyHtml, "text/html", "UTF-8", null);
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also closes the dialog and shows the bundled policy.
                dismissLoadingDialog();
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                // Also dismissed here because onComplete may follow onNext(); dismissing twice must be
                // harmless.
                dismissLoadingDialog();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Type 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The names are inserted between single quotes as string arguments; the empty
                // callbacks ignore the return values.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }
}
