package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ProductionFeatureResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.AppUtil;

/**
 * 关于应用：版本号和服务器给出的产品介绍
 */
public class AboutAppActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        setTitle(getResources().getString(R.string.about_app));
        ((TextView) findViewById(R.id.version_text)).setText("版本号：" + AppUtil.getVersionCode(this));
        final TextView contentText = findViewById(R.id.content_text);
        ApiMethods.getProductionFeature(new ProgressObserver<BaseResult<ProductionFeatureResult>>(this,
                new ObserverOnNextListener<BaseResult<ProductionFeatureResult>>() {
                    @Override
                    public void onNext(BaseResult<ProductionFeatureResult> result) {
                        contentText.setText(result.getData().getContent());
                    }
                }));
    }
}
