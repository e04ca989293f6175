/*
 * Lists the customisation options chosen for a dish as single lines of text: a translated name, an
 * optional surcharge and a quantity. Names are translated by a TranslationPresenter, which is
 * given a Dish built from the option's name and dish id. After setting the text, each bind applies
 * the app's style map to the row through the holder's applyTheme.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;

import java.util.List;

public class CustomisationOptionSelectedAdapter extends RecyclerView.Adapter<CustomisationOptionSelectedAdapter.OptionSelectedViewHolder> {
    private static final String TAG = "CustomisationOptionSelectedAdapter";
    /**
     * Multiplies only the surcharge, not the shown count. It stays 1 unless a caller changes it.
     */
    public int itemQuantity = 1;
    private List<Customisation_options> mListCustomisation;
    private Context mContext;
    private ITranslationPresenter mTranslationPresenter;

    public CustomisationOptionSelectedAdapter(Context mContext, List<Customisation_options> mCustomisationOption) {
        this.mContext = mContext;
        this.mListCustomisation = mCustomisationOption;

        // One translation presenter is created here and used for every row.
        mTranslationPresenter = new TranslationPresenter();
        for (int i = 0; i < mCustomisationOption.size(); i++) {
            Customisation_options customisation_options = mListCustomisation.get(i);
        }
    }

    @Override
    public OptionSelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customisation_selected, parent, false);
        return new OptionSelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionSelectedViewHolder holder, int position) {
        Customisation_options customisation_options = mListCustomisation.get(position);
        int quantity = customisation_options.getSelectedQuantity();

        // A stored 0 becomes 1, which the count rule below then hides.
        if (quantity == 0) {
            quantity = 1;
        }

        Dish item = new Dish();
        item.setDish_name(customisation_options.getOptions_name());
        item.setDish_id(customisation_options.getDish_id());

        String optionName = mTranslationPresenter.translatedDishName(item);

        customisation_options.getOptions_name();

        // A surcharge appears only for a positive price. Example: a price of 2 with an
        // itemQuantity of 3 gives " (+", then the formatted 6 with its currency, then ")".
        // Otherwise the string is empty.
        String priceString = (customisation_options.getOption_price() != null && customisation_options.getOption_price() > 0)
                ? " (+" + CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(customisation_options.getOption_price() * itemQuantity)) + ")"
                : "";
        // The count suffix appears only above 1; for example, 3 gives " x3".
        String quantityString = (quantity > 1)
                ? " x" + quantity : "";

        holder.mOptionName.setText(optionName + priceString + quantityString);
        holder.applyTheme(mContext);
    }

    public Customisation_options getSpecificData(int position) {
        return mListCustomisation.get(position);
    }

    @Override
    public int getItemCount() {
        return mListCustomisation.size();
    }

    public class OptionSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customisation_option_name)
        TextView mOptionName;

        public OptionSelectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Styles the option name with the CustomizationOptionName entry of the app-wide style map.
         * A new IMTCSSStyleUtils is created on each call.
         */
        public void applyTheme(Context context) {
            IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
            utils.applyStyle(mOptionName, IMTCSSStyle.CustomizationOptionName.toString(), EmenuApp.getInstance().getStyleMap());
        }
    }
}
