/*
 * Lists menu headers as section rows and highlights one of them. While selectedPosition is -1, no
 * tap has happened yet and row 0 is shown as selected. A tap rebinds only the previously
 * highlighted row and the new one through notifyItemChanged, then reports the new position to the
 * callback. The context must be an Activity, because each bind casts it. The callback must be set
 * before the first tap.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.Menu_header;
import com.zenmetec.eMenu.ui.viewholder.SectionViewHolder;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionViewHolder>{
    public List<Menu_header> sectionRealmList;
    private Context context;
    private SectionAdapterCallback sectionAdapterCallback;
    /**
     * Public, so callers can set the highlight directly. -1 means the first row is highlighted by
     * default.
     */
    public int selectedPosition = -1;

    public SectionAdapter(Context context, List<Menu_header> sectionRealmList){
        this.context = context;
        this.sectionRealmList = sectionRealmList;
    }

    public SectionAdapterCallback getSectionAdapterCallback() {
        return sectionAdapterCallback;
    }

    public void setSectionAdapterCallback(SectionAdapterCallback sectionAdapterCallback) {
        this.sectionAdapterCallback = sectionAdapterCallback;
    }

    @Override
    public int getItemCount() {
        return sectionRealmList.size();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_section, viewGroup, false);
        return new SectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SectionViewHolder viewHolder, final int position) {
        Menu_header menu = sectionRealmList.get(position);
        viewHolder.mSectionName.setText(menu.getMenu_header_name());
        viewHolder.mSectionName.setTypeface(CommonUtil.getTypeFace(context, "medium"));

        // With no tap yet, position 0 gets the selected style.
        if(selectedPosition == -1){
            if (position == 0) {
                viewHolder.applyTableSectionSelectedViewStyle(context);
            } else {
                viewHolder.applyTableSectionUnselectedViewStyle(context);
            }
        }else{
            if (position ==  selectedPosition) {
                viewHolder.applyTableSectionSelectedViewStyle(context);
            } else {
                viewHolder.applyTableSectionUnselectedViewStyle(context);
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds the old highlight: row 0 when nothing has been tapped yet. For example,
                // with 3 selected, tapping row 5 rebinds rows 3 and 5.
                if(selectedPosition == -1) {
                    notifyItemChanged(0);
                } else {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                sectionAdapterCallback.sectionOnClick(selectedPosition);
            }
        });

        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        viewHolder.applyXiaomi((Activity)context);
    }

    public interface SectionAdapterCallback {
        public void sectionOnClick(int position);
    }
}
