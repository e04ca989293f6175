/*
 * Callbacks for liking and for updating a dish's favourite state.
 */
package com.zenmetec.eMenu.ui.view;

public interface ILikeView
{
    void onLikeSuccess();
    void onLikeFail(String error);

    void onUpdateDishFavoriteSuccess();
    void onUpdateDishFavoriteFail(String error);
}
