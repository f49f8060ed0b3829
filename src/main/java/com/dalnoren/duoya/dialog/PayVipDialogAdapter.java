/*
 * Lists purchasable products in a horizontal row, with each card about a third of the screen wide.
 * setProducts supplies the list and redraws it. Each bind lays out the card's margins, price,
 * feature lines and checked state from the product. A tap unchecks every product, checks the
 * tapped one, records it as selectedProduct and redraws, so only one card shows selected. The
 * checked flag lives on the ProductVO objects themselves, which the caller's list shares.
 */
package com.dalnoren.duoya.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.net.Linq;
import com.dalnoren.duoya.net.common.vo.ProductVO;

import java.text.DecimalFormat;
import java.util.List;

public class PayVipDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int itemWidth;
    /**
     * Null until setProducts is called; getItemCount treats null as empty.
     */
    public List<ProductVO> products;
    /**
     * Null until selectProduct or a tap sets it.
     */
    public ProductVO selectedProduct;

    public PayVipDialogAdapter(Context context) {
        this.context = context;

        // three items per screen width
        this.itemWidth = (ScreenUtils.getScreenWidth() / 3) - SizeUtils.dp2px(26);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.item_pay_vip, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        // The first card gets no left margin and the last gets no right margin, leaving 4 dp gaps
        // between cards. A single card gets zero on both sides.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = SizeUtils.dp2px(4);
        }
        if (position == this.getItemCount() - 1) {
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = SizeUtils.dp2px(4);
        }
        layoutParams.topMargin = SizeUtils.dp2px(1);
        layoutParams.bottomMargin = SizeUtils.dp2px(1);
        h.itemCard.setLayoutParams(layoutParams);

        ProductVO product = this.products.get(position);
        // Pattern "0" drops decimals with the default half-even rounding, so 29.9 shows "30" and
        // 18.5 shows "18".
        h.priceView.setText("" + new DecimalFormat("0").format(product.getPrice()));

        h.hotBadge.setSelected(product.isChecked());
        h.featuresView.setText(this.describeFeatures(product));
        h.wrapper.setSelected(product.isChecked());
    }

    /**
     * Turns each feature into one string: the amount description if the amount is limited, then
     * the length and unit description if the expiry is limited, or the fixed lifetime label if
     * neither is. The strings are joined with "\n".
     */
    public final String describeFeatures(ProductVO p) {
        return Linq.of(p.getProductFeatures()).map(f -> {
            StringBuilder sb = new StringBuilder();
            if (f.isLimitAmount()) sb.append(f.getAmountDesc());
            if (f.isLimitExpireTime()) sb.append(f.getExpireLength()).append(f.getExpireUnit().getDesc());
            if (!f.isLimitAmount() && !f.isLimitExpireTime()){
                return "终身";
            }else {
                return sb.toString();
            }

        }).join("\n");
    }

    @Override
    public int getItemCount() {
        return this.products == null ? 0 : this.products.size();
    }

    /**
     * Only sets the checked flag on this product; it neither clears other products nor notifies
     * the adapter. Call uncheckAll first and rebind to avoid two checked cards.
     */
    public PayVipDialogAdapter selectProduct(ProductVO product) {
        this.selectedProduct = product;
        if(product != null){
            product.setChecked(true);
        }
        return this;
    }

    /**
     * Keeps the caller's list by reference and redraws every item.
     */
    public PayVipDialogAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        this.notifyDataSetChanged();
        return this;
    }

    /**
     * Does not notify the adapter, so the caller must trigger a redraw afterwards.
     */
    public final void uncheckAll() {
        if (this.products != null) {
            for (ProductVO product : this.products) {
                product.setChecked(false);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CardView itemCard;
        public final TextView priceView;
        public final ImageView hotBadge;  // 热卖
        public final TextView featuresView;
        public final ConstraintLayout wrapper;

        public ViewHolder(View view) {
            super(view);
            this.itemCard = view.findViewById(R.id.itemCareView);
            this.wrapper = view.findViewById(R.id.ll_product_wrapper);
            this.hotBadge = view.findViewById(R.id.ivHot);
            this.featuresView = view.findViewById(R.id.tv_product_features);
            this.priceView = view.findViewById(R.id.tv_current_price);

            // Registers this holder as the click handler only if the inflated view has none yet.
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // A negative position means the holder is not currently bound to an item, so using it
            // with products.get would throw.
            if (this.getAdapterPosition() < 0) return;
            // Clear every flag before checking the tapped product, then redraw all items so the
            // previously checked card also updates.
            PayVipDialogAdapter.this.uncheckAll();
            PayVipDialogAdapter.this.selectedProduct = PayVipDialogAdapter.this.products.get(this.getAdapterPosition());
            PayVipDialogAdapter.this.selectedProduct.setChecked(true);
            PayVipDialogAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Returns null if nothing has been selected yet.
     */
    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }
}
