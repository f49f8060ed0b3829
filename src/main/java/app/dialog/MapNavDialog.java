/*
 * Bottom-anchored, full-width sheet offering three map apps for navigating to the PoiModel given
 * through setPoiModel. Each app button asks MapUtils whether that app is installed. If it is, the
 * model's latitude, longitude and name go to the matching MapUtils open call; if not, a short
 * toast appears. Every click that reaches onClick ends in dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;

import app.name.MapUtils;

import com.baidu.mapapi.model.LatLng;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.PoiModel;

/**
 * describe：导航弹窗逻辑实现
 */
public class MapNavDialog extends BaseDialog implements View.OnClickListener {

    public Context context;
    public TextView amapButton, tencentButton, baiduButton;
    /**
     * Target place. When it is null, tapping an installed app's button only closes the sheet.
     */
    public PoiModel poiModel;

    public MapNavDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_map_util);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            // Gravity pins the window to the bottom; the width set below makes it span the screen.
            window.setGravity(Gravity.BOTTOM);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = ScreenUtils.getScreenWidth();
            window.setAttributes(layoutParams);
        }
        window.setWindowAnimations(R.style.main_menu_animStyle);
        tencentButton = findViewById(R.id.tvTencent);
        baiduButton = findViewById(R.id.tvBaidu);
        // tvClose has no branch of its own in onClick and closes through the dismiss at its end.
        // tvCloses closes through onCloseClick.
        findViewById(R.id.tvClose).setOnClickListener(this);
        tencentButton.setOnClickListener(this);
        amapButton = findViewById(R.id.tvAmap);
        amapButton.setOnClickListener(this);
        baiduButton.setOnClickListener(this);
        findViewById(R.id.tvCloses).setOnClickListener(this::onCloseClick);
    }

    /**
     * Returns this for chaining. It must be set before an app button is tapped, or no navigation
     * starts.
     */
    public MapNavDialog setPoiModel(PoiModel poiModel) {
        this.poiModel = poiModel;
        return this;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAmap) {
            if (MapUtils.isAmapInstalled(context)) {
                if (poiModel != null) {
                    // A fresh LatLng is built from the model on each tap, latitude first.
                    MapUtils.openAmap(context, new LatLng(poiModel.getLatitude(), poiModel.getLongitude()), poiModel.getName());
                }
            } else {
                Toast.makeText(context, "未安装高德地图", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tvBaidu) {
            if (MapUtils.isBaiduInstalled(context)) {
                if (poiModel != null) {
                    MapUtils.openBaidu(context, new LatLng(poiModel.getLatitude(), poiModel.getLongitude()), poiModel.getName());
                }
            } else {
                Toast.makeText(context, "未安装百度地图", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tvTencent) {
            if (MapUtils.isTencentInstalled(context)) {
                if (poiModel != null) {
                    MapUtils.openTencent(context, new LatLng(poiModel.getLatitude(), poiModel.getLongitude()), poiModel.getName());
                }
            } else {
                Toast.makeText(context, "未安装腾讯地图", Toast.LENGTH_SHORT).show();
            }
        }
        dismiss();
    }
}
