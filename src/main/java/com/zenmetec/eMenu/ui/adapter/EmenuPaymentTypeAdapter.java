/*
 * Lists payment types as image rows and copies each row's payment url, name and position into its
 * EMenuPaymentTypeViewHolder. The click listener is copied into each holder when the holder is
 * created. So setOnItemClickListener must be called before rows are created; holders made earlier
 * keep the old value.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.model.Emenu_payment_type;
import com.zenmetec.eMenu.ui.viewholder.EMenuPaymentTypeViewHolder;

import java.io.File;
import java.util.List;

public class EmenuPaymentTypeAdapter extends RecyclerView.Adapter<EMenuPaymentTypeViewHolder> {
    private List<Emenu_payment_type> mEmenuPaymentTypes;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called. It is only read when a holder is created.
     */
    private OnItemClickListener onItemClickListener;

    public EmenuPaymentTypeAdapter(Context mContext, List<Emenu_payment_type> mEmenuPaymentTypes) {
        this.mContext = mContext;
        this.mEmenuPaymentTypes = mEmenuPaymentTypes;
    }

    @Override
    public EMenuPaymentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_method, parent, false);
        EMenuPaymentTypeViewHolder holder = new EMenuPaymentTypeViewHolder(view);
        // The listener is copied into the holder, not looked up later, so a listener set after
        // this holder exists never reaches it.
        holder.onItemClickListener = this.onItemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(EMenuPaymentTypeViewHolder holder, int position) {
        Emenu_payment_type tablePaymentType = mEmenuPaymentTypes.get(position);

        // A null entry is skipped, so the holder keeps the url, name, position and image it was
        // last bound with.
        if (tablePaymentType != null) {
            holder.paymentUrl = tablePaymentType.getPayment_url();
            holder.paymentName = tablePaymentType.getPayment_name();
            holder.mPosition = position;

            // CommonUtil.imagePath resolves the payment image name to a file. Glide loads it with
            // a half-size thumbnail first.
            File filePath = CommonUtil.imagePath(tablePaymentType.getPayment_image());
            GlideApp.with(mContext)
                    .load(filePath)
                    .signature(EmenuApp.getSignature())
                    .thumbnail(0.5f)
                    .into(holder.mivPaymentType);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return mEmenuPaymentTypes != null ? mEmenuPaymentTypes.size() : 0;
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
