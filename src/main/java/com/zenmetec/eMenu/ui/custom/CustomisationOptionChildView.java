package com.zenmetec.eMenu.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;

/**
 * One chosen option inside a customisation summary row: the customisation and option names and,
 * for options sold by quantity, minus and plus buttons that report to the listener with the row
 * (parentPosition) and the option's place in it (childPosition).
 */
public class CustomisationOptionChildView extends LinearLayout {

    private int mParentPosition;
    private int mChildPosition;
    private Customisation_options mOption;
    private CustomisationOptionChildInterface mListener;

    private TextView mTvCustomisationName;
    private TextView mTvOptionName;
    private TextView mTvQuantity;
    private TextView mBtnMinus;
    private TextView mBtnPlus;

    /**
     * Used by layout inflation. No option or listener is set, so bind never runs and the layout's
     * own texts and buttons stay as inflated.
     */
    public CustomisationOptionChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Positions are fixed here. Whenever summary rows or their options move, the view must be
     * rebuilt, or the buttons report the wrong option.
     */
    public CustomisationOptionChildView(Context context, AttributeSet attrs, int parentPosition, int childPosition,
                                        Customisation_options option, Customisations customisation,
                                        CustomisationOptionChildInterface listener) {
        super(context, attrs);
        mParentPosition = parentPosition;
        mChildPosition = childPosition;
        mOption = option;
        mListener = listener;
        // init must run before bind, because bind writes into the views that init finds.
        init(context);
        bind(customisation);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // With attachToRoot true, the layout's views become children of this LinearLayout, so the
        // horizontal orientation set above applies to them.
        LayoutInflater.from(context).inflate(R.layout.view_customisation_option_child, this, true);
        mTvCustomisationName = (TextView) findViewById(R.id.tv_option_child_customisation_name);
        mTvOptionName = (TextView) findViewById(R.id.tv_option_child_name);
        mTvQuantity = (TextView) findViewById(R.id.tv_option_child_quantity);
        mBtnMinus = (TextView) findViewById(R.id.btn_option_child_minus);
        mBtnPlus = (TextView) findViewById(R.id.btn_option_child_plus);
    }

    private void bind(Customisations customisation) {
        // Without an option, the names stay empty and the buttons get no listeners.
        if (mOption == null) {
            return;
        }
        // The summary adapter has already written the customisation's name (or "Cust-Default")
        // into the option.
        String customisationName = customisation != null ? customisation.getCustomisation_name() : mOption.getCustomization_name();
        mTvCustomisationName.setText(customisationName);
        mTvOptionName.setText(mOption.customizationOptionString());

        // Only options sold by quantity show a count and buttons. The others hide all three.
        if (mOption.is_quantity_selection()) {
            mTvQuantity.setText(String.valueOf(mOption.getSelectedQuantity()));
            mBtnPlus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No maximum is checked here. The listener decides whether the increase is
                    // allowed.
                    if (mListener != null) {
                        mListener.addQuantityOptionChild(mParentPosition, mChildPosition);
                    }
                }
            });
            mBtnMinus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As on the last page, a quantity already at zero is not decreased further.
                    if (mListener != null && mOption.getSelectedQuantity() > 0) {
                        mListener.removeQuantityOptionChild(mParentPosition, mChildPosition);
                    }
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden controls take no room in the row.
            mTvQuantity.setVisibility(GONE);
            mBtnMinus.setVisibility(GONE);
            mBtnPlus.setVisibility(GONE);
        }
    }

    /**
     * Quantity changes of one option in one summary row, by row position and option position.
     */
    public interface CustomisationOptionChildInterface {
        void addQuantityOptionChild(int parentPosition, int childPosition);

        void removeQuantityOptionChild(int parentPosition, int childPosition);
    }
}
