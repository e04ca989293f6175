/*
 * Holds one payment-type icon in a RecyclerView and reports taps on the whole row to the adapter's
 * listener with mPosition.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.ui.adapter.EmenuPaymentTypeAdapter;

public class EMenuPaymentTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView mivPaymentType;
    public int mPosition;
    public String paymentName;
    public String paymentUrl;
    public EmenuPaymentTypeAdapter.OnItemClickListener onItemClickListener;

    public EMenuPaymentTypeViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        mivPaymentType = (ImageView) itemView.findViewById(R.id.iv_payment_type);
    }

    @Override
    public void onClick(View view) {
        // mPosition and onItemClickListener must be assigned before the first tap, because the
        // listener is called without a null check.
        onItemClickListener.onItemClick(mPosition);
    }

}
