/*
 * Binds one CountryVO per grid cell from item_country, colouring its label by the checked flag,
 * and passes a tapped country to the listener given at construction.
 */
package app.core.base.ui.binder;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.net.common.vo.CountryVO;

/**
 * A country cell of the picker grid; the checked country is shown highlighted.
 */
public class CountryBinder extends QuickItemBinder<CountryVO> {

    public interface OnCountrySelectListener {
        void onSelect(CountryVO countryVO);
    }

    public final OnCountrySelectListener listener;

    public CountryBinder(OnCountrySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_country;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CountryVO countryVO) {
        holder.setText(R.id.tv_country, countryVO.getName());
        // When checked, the text is white on the blue fill set below; otherwise it is dark grey on
        // light grey.
        holder.setTextColor(R.id.tv_country, countryVO.isCheck() ? Color.WHITE : 0xFF333333);
        holder.setBackgroundColor(R.id.tv_country, countryVO.isCheck() ? 0xFF2F80ED : 0xFFF2F2F2);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, CountryVO data, int position) {
        // Only reports the tap; this binder changes no check state itself.
        listener.onSelect(data);
    }
}
