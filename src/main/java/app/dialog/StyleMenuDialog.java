/*
 * Centered picker for one of three styles, numbered 1 to 3. It marks the current choice passed to
 * the constructor and reports a tapped choice through StyleSelectListener. initViews runs once
 * from the constructor, so the marking reflects selectedStyle at construction only. Tapping an
 * image calls onStyleSelected with that image's number and dismisses. The close button dismisses
 * without a callback.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.view.GlideRectRound;

/**
 * describe：样式选择
 */
public class StyleMenuDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be non-null, since onClick calls it directly on every image tap.
     */
    public StyleSelectListener styleListener;
    public Activity activity;
    /**
     * A value of 1, 2 or 3 marks that entry; any other value leaves all three unmarked.
     */
    public int selectedStyle;

    public StyleMenuDialog(@NonNull Activity activity, StyleSelectListener styleListener, int selectedStyle) {
        super(activity, R.style.dialogTheme);
        this.activity = activity;
        this.styleListener = styleListener;
        this.selectedStyle = selectedStyle;
        initViews();
    }

    public final void initViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_style_menu_set);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        findViewById(R.id.imgCloses).setOnClickListener(this);
        ImageView alg1 = findViewById(R.id.imgAlg1);
        alg1.setOnClickListener(this);
        ImageView alg2 = findViewById(R.id.imgAlg2);
        alg2.setOnClickListener(this);
        ImageView alg3 = findViewById(R.id.imgAlg3);
        alg3.setOnClickListener(this);
        TextView alg3Tv = findViewById(R.id.selectedTv3);
        TextView alg2Tv = findViewById(R.id.selectedTv2);
        TextView alg1Tv = findViewById(R.id.selectedTv1);

        // The selected entry's label gets #2169FB and the other two get white.
        alg1Tv.setTextColor(selectedStyle == 1 ? Color.parseColor("#2169FB") : Color.parseColor("#ffffff"));
        alg2Tv.setTextColor(selectedStyle == 2 ? Color.parseColor("#2169FB") : Color.parseColor("#ffffff"));
        alg3Tv.setTextColor(selectedStyle == 3 ? Color.parseColor("#2169FB") : Color.parseColor("#ffffff"));

        View visible1 = findViewById(R.id.visible1);
        View visible2 = findViewById(R.id.visible2);
        View visible3 = findViewById(R.id.visible3);

        // The visibleN view is hidden for the selected entry and shown for the other two.
        visible1.setVisibility(selectedStyle == 1 ? View.GONE : View.VISIBLE);
        visible2.setVisibility(selectedStyle == 2 ? View.GONE : View.VISIBLE);
        visible3.setVisibility(selectedStyle == 3 ? View.GONE : View.VISIBLE);

        // Each image is loaded through Glide with GlideRectRound, passing 10.
        Glide.with(activity).load(R.mipmap.bg_style_select_1)
                .transform(new GlideRectRound(activity, 10))
                .into(alg1);

        Glide.with(activity).load(R.mipmap.bg_style_select_2)
                .transform(new GlideRectRound(activity, 10))
                .into(alg2);

        Glide.with(activity).load(R.mipmap.bg_style_select_3)
                .transform(new GlideRectRound(activity, 10))
                .into(alg3);

        // The selected image gets 5 pixels of padding on every side, which insets it inside its
        // framed background; the others get 0.
        alg1.setPadding(selectedStyle == 1 ? 5 : 0, selectedStyle == 1 ? 5 : 0, selectedStyle == 1 ? 5 : 0, selectedStyle == 1 ? 5 : 0);
        alg2.setPadding(selectedStyle == 2 ? 5 : 0, selectedStyle == 2 ? 5 : 0, selectedStyle == 2 ? 5 : 0, selectedStyle == 2 ? 5 : 0);
        alg3.setPadding(selectedStyle == 3 ? 5 : 0, selectedStyle == 3 ? 5 : 0, selectedStyle == 3 ? 5 : 0, selectedStyle == 3 ? 5 : 0);

        RelativeLayout algRel1 = findViewById(R.id.algRel1);
        RelativeLayout algRel2 = findViewById(R.id.algRel2);
        RelativeLayout algRel3 = findViewById(R.id.algRel3);

        // The selected frame gets shape_map_item_bg. Passing 0 to setBackgroundResource removes
        // the background from the other two.
        algRel1.setBackgroundResource(selectedStyle == 1 ? R.drawable.shape_map_item_bg : 0);
        algRel2.setBackgroundResource(selectedStyle == 2 ? R.drawable.shape_map_item_bg : 0);
        algRel3.setBackgroundResource(selectedStyle == 3 ? R.drawable.shape_map_item_bg : 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgCloses) {
            dismiss();
        } else if (id == R.id.imgAlg1) {
            // The number reported comes from the tapped image, not from selectedStyle, so tapping
            // the current style still reports it.
            styleListener.onStyleSelected(1);
            dismiss();
        } else if (id == R.id.imgAlg2) {
            styleListener.onStyleSelected(2);
            dismiss();
        } else if (id == R.id.imgAlg3) {
            styleListener.onStyleSelected(3);
            dismiss();
        }
    }

    public interface StyleSelectListener {
        void onStyleSelected(int style);
    }
}
