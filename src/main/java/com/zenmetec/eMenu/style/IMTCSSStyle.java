/*
 * Defines a fixed set of named style identifiers, each of which converts itself to a constant
 * string through its own toString override. Every constant carries a class body whose only member
 * returns a literal. For all constants except TopFeedBackPanel and TopFeedBackText, that literal
 * is identical to the constant's name(), so only those two have a string form that differs from
 * their name. No state is shared and no call order matters. Beyond the string conversion, the type
 * has only what Java gives every enum: ordinal(), values(), compareTo and valueOf(String), which
 * matches name() and never the overridden string.
 */
package com.zenmetec.eMenu.style;

/**
 * Because each constant declares a body, each one becomes its own anonymous subclass, so
 * getClass() on a constant does not return IMTCSSStyle.class. Code that needs the enum type from a
 * constant should call getDeclaringClass(), which is what EnumMap and EnumSet rely on. Equality
 * stays by identity, so == comparisons and switch statements on the constants work regardless of
 * what toString returns.
 */
public enum IMTCSSStyle {
    /**
     * values() and ordinal() follow declaration order, so LanguageTitleView has ordinal 0.
     * Inserting a new constant anywhere before the end raises the ordinal of every later constant
     * by one and changes compareTo results for them. Appending at the end leaves existing ordinals
     * unchanged.
     */
    LanguageTitleView{ public String toString() {return "LanguageTitleView";} },
    LanguageDescriptionView{ public String toString() {return "LanguageDescriptionView";} },
    LanguageConfirmButton{ public String toString() {return "LanguageConfirmButton";} },
    /**
     * LanguageName and LanguageNameSelected form an unselected and selected pair. Nothing in this
     * type links the two, so a caller that toggles the look must pick the matching constant
     * itself.
     */
    LanguageName{ public String toString() {return "LanguageName";} },
    LanguageNameSelected{ public String toString() {return "LanguageNameSelected";} },
    /**
     * The Table constants are split by a blank line into two runs. Both return their own names, so
     * the spacing has no effect on ordinals beyond plain declaration order.
     */
    TableRestaurantNameTextView{ public String toString() {return "TableRestaurantNameTextView";} },
    TableInstructionTextView{ public String toString() {return "TableInstructionTextView";} },
    TableName{ public String toString() {return "TableName";} },
    TableSectionSelectedView{ public String toString() {return "TableSectionSelectedView";} },
    TableSectionUnselectedView{ public String toString() {return "TableSectionUnselectedView";} },
    TableRestaurantTitleView{ public String toString() {return "TableRestaurantTitleView";} },

    /**
     * Any string concatenation with one of these constants goes through the override. For example,
     * "x" + TableMenuTitle evaluates to "xTableMenuTitle", and String.valueOf(TableSittingTitle)
     * returns "TableSittingTitle".
     */
    TableMenuTitle{ public String toString() {return "TableMenuTitle";} },
    TableViewOnlyTitle{ public String toString() {return "TableViewOnlyTitle";} },
    TableSectionTitle{ public String toString() {return "TableSectionTitle";} },
    TableSittingTitle{ public String toString() {return "TableSittingTitle";} },
    TableAddCustomTitle{ public String toString() {return "TableAddCustomTitle";} },

    /**
     * The Authenticate constants all share one prefix, so a name built as "Authenticate" +
     * "NextButton" resolves through valueOf to AuthenticateNextButton. This only works because
     * name() and toString agree for these constants.
     */
    AuthenticateTitleView{ public String toString() {return "AuthenticateTitleView";} },
    AuthenticateDescriptionView{ public String toString() {return "AuthenticateDescriptionView";} },
    AuthenticatePasswordBox{ public String toString() {return "AuthenticatePasswordBox";} },
    AuthenticateNextButton{ public String toString() {return "AuthenticateNextButton";} },
    AuthenticateForgotPinButton{ public String toString() {return "AuthenticateForgotPinButton";} },
    AuthenticateNumberOfPaxView{ public String toString() {return "AuthenticateNumberOfPaxView";} },

    ConfirmMenuButton{ public String toString() {return "ConfirmMenuButton";} },

    /**
     * IntroductionHelpTitle and IntroductionSkipTitle are the only two Introduction constants in
     * this block. IntroductionBottomBackgroundColor is declared much further down, so iterating
     * values() does not return the three together.
     */
    IntroductionHelpTitle{ public String toString() {return "IntroductionHelpTitle";} },
    IntroductionSkipTitle{ public String toString() {return "IntroductionSkipTitle";} },

    /**
     * Category Background, Line and TextView each have a selected constant for Lv1, Lv2 and Lv3.
     * TextView also has an unselected constant per level. Background and Line share a single
     * level-less unselected constant, and CategoryBackgroundUnselectedLv2 is declared on its own
     * as the very last constant.
     */
    CategoryBackgroundSelectedLv1{ public String toString() {return "CategoryBackgroundSelectedLv1";} },
    CategoryBackgroundSelectedLv2{ public String toString() {return "CategoryBackgroundSelectedLv2";} },
    CategoryBackgroundSelectedLv3{ public String toString() {return "CategoryBackgroundSelectedLv3";} },
    /**
     * CategoryBackgroundUnselected carries no level suffix. A caller that builds a name as
     * "CategoryBackgroundUnselectedLv" + level only reaches an existing constant for level 2;
     * valueOf with "CategoryBackgroundUnselectedLv1" or "...Lv3" throws IllegalArgumentException.
     */
    CategoryBackgroundUnselected{public String toString() {return "CategoryBackgroundUnselected";}},
    CategoryLineSelectedLv1{ public String toString() {return "CategoryLineSelectedLv1";} },
    CategoryLineSelectedLv2{ public String toString() {return "CategoryLineSelectedLv2";} },
    CategoryLineSelectedLv3{ public String toString() {return "CategoryLineSelectedLv3";} },
    CategoryLineUnselected{public String toString() {return "CategoryLineUnselected";}},
    /**
     * TextView constants alternate selected and unselected per level. Their ordinals therefore
     * interleave, and CategoryTextViewSelectedLv1 comes directly before
     * CategoryTextViewUnselectedLv1.
     */
    CategoryTextViewSelectedLv1{ public String toString() {return "CategoryTextViewSelectedLv1";} },
    CategoryTextViewUnselectedLv1{ public String toString() {return "CategoryTextViewUnselectedLv1";} },
    CategoryTextViewSelectedLv2{ public String toString() {return "CategoryTextViewSelectedLv2";} },
    CategoryTextViewUnselectedLv2{ public String toString() {return "CategoryTextViewUnselectedLv2";} },
    CategoryTextViewSelectedLv3{ public String toString() {return "CategoryTextViewSelectedLv3";} },
    CategoryTextViewUnselectedLv3{ public String toString() {return "CategoryTextViewUnselectedLv3";} },

    /**
     * The DishList group has both DishListFavorite and DishListNotFavorite. The Dish2Item and
     * Dish6Item groups below have only a Favorite constant, so a not-favorite name built for those
     * prefixes does not exist in this type.
     */
    DishListBackground{ public String toString() {return "DishListBackground";} },
    DishListSoldOutBanner{ public String toString() {return "DishListSoldOutBanner";} },
    DishListAddedBanner{ public String toString() {return "DishListAddedBanner";} },
    DishListName{ public String toString() {return "DishListName";} },
    DishListPrice{ public String toString() {return "DishListPrice";} },
    DishListFavorite{ public String toString() {return "DishListFavorite";} },
    DishListNotFavorite{ public String toString() {return "DishListNotFavorite";} },

    /**
     * Dish2Item and Dish6Item use the same six suffixes in the same order: Background,
     * SoldOutBanner, AddedBanner, Name, Price and Favorite. A name can therefore be built from
     * either prefix, and valueOf("Dish6Item" + "Price") returns Dish6ItemPrice. The ordinal gap
     * between matching suffixes is constant within these two runs.
     */
    Dish2ItemBackground{ public String toString() {return "Dish2ItemBackground";} },
    Dish2ItemSoldOutBanner{ public String toString() {return "Dish2ItemSoldOutBanner";} },
    Dish2ItemAddedBanner{ public String toString() {return "Dish2ItemAddedBanner";} },
    Dish2ItemName{ public String toString() {return "Dish2ItemName";} },
    Dish2ItemPrice{ public String toString() {return "Dish2ItemPrice";} },
    Dish2ItemFavorite{ public String toString() {return "Dish2ItemFavorite";} },

    Dish6ItemBackground{ public String toString() {return "Dish6ItemBackground";} },
    Dish6ItemSoldOutBanner{ public String toString() {return "Dish6ItemSoldOutBanner";} },
    Dish6ItemAddedBanner{ public String toString() {return "Dish6ItemAddedBanner";} },
    Dish6ItemName{ public String toString() {return "Dish6ItemName";} },
    Dish6ItemPrice{ public String toString() {return "Dish6ItemPrice";} },
    Dish6ItemFavorite{ public String toString() {return "Dish6ItemFavorite";} },

    /**
     * ItemDetail constants run in two blocks separated by a blank line. Both blocks share the
     * ItemDetail prefix, so filtering values() by name().startsWith("ItemDetail") collects all of
     * them in declaration order.
     */
    ItemDetailTopHeaderBackground{ public String toString() {return "ItemDetailTopHeaderBackground";} },
    ItemDetailDishName{ public String toString() {return "ItemDetailDishName";} },
    ItemDetailDishPrice{ public String toString() {return "ItemDetailDishPrice";} },
    ItemDetailDishFavorite{ public String toString() {return "ItemDetailDishFavorite";} },
    ItemDetailDescriptionBackground{ public String toString() {return "ItemDetailDescriptionBackground";} },
    ItemDetailDescriptionText{ public String toString() {return "ItemDetailDescriptionText";} },
    ItemDetailReadMoreText{ public String toString() {return "ItemDetailReadMoreText";} },
    ItemDetailDescriptionPleaseChooseBackground{ public String toString() {return "ItemDetailDescriptionPleaseChooseBackground";} },
    ItemDetailDescriptionPleaseChooseText{ public String toString() {return "ItemDetailDescriptionPleaseChooseText";} },
    ItemDetailSubCategoryName{ public String toString() {return "ItemDetailSubCategoryName";} },
    /**
     * The SKU name comes in unselected and selected forms. They are two separate constants, so
     * switching appearance means switching which constant is used.
     */
    ItemDetailSKUNameUnselected{ public String toString() {return "ItemDetailSKUNameUnselected";} },
    ItemDetailSKUNameSelected{ public String toString() {return "ItemDetailSKUNameSelected";} },

    /**
     * This second ItemDetail block returns plain names as well. ItemDetailQuantityViewQuantity
     * differs only by missing inner spacing in its source line, which has no effect on the result.
     */
    ItemDetailBottomLeftBannerBackground{ public String toString() {return "ItemDetailBottomLeftBannerBackground";} },
    ItemDetailTextAction{ public String toString() {return "ItemDetailTextAction";} },
    ItemDetailQuantityViewTitle{ public String toString() {return "ItemDetailQuantityViewTitle";} },
    ItemDetailQuantityViewQuantity{public String toString() {return "ItemDetailQuantityViewQuantity";} },
    ItemDetailSpecialEditView{ public String toString() {return "ItemDetailSpecialEditView";} },

    /**
     * Home constants include both HomeLoginTitle and HomeLogoutTitle. HomeBottomBackgroundColor is
     * declared much further down, so it sits apart from this run in values() order.
     */
    HomeHelpTitle{ public String toString() {return "HomeHelpTitle";} },
    HomeInfoTitle{ public String toString() {return "HomeInfoTitle";} },
    HomeLanguageTitle{ public String toString() {return "HomeLanguageTitle";} },
    HomeFeedbackTitle{ public String toString() {return "HomeFeedbackTitle";} },
    HomeLoginTitle{ public String toString() {return "HomeLoginTitle";} },
    HomeWelcomeTitle{ public String toString() {return "HomeWelcomeTitle";} },
    HomeWelcomeContent{ public String toString() {return "HomeWelcomeContent";} },
    HomeLogoutTitle{ public String toString() {return "HomeLogoutTitle";} },

    /**
     * RightTopBannerBackground and RightTopTitle form a small standalone pair with no other
     * RightTop constants in the type.
     */
    RightTopBannerBackground{ public String toString() {return "RightTopBannerBackground";}},
    RightTopTitle{public String toString() {return "RightTopTitle";}},

    /**
     * Order constants cover top, bottom, header and row parts. Every one of them returns its own
     * name, so valueOf round-trips each toString result back to the same constant.
     */
    OrderTopSubBackground{public String toString() {return "OrderTopSubBackground";}},
    OrderTopSubTitle{public String toString() {return "OrderTopSubTitle";}},
    OrderBottomBackground{public String toString() {return "OrderBottomBackground";}},
    OrderBackTitle{public String toString() {return "OrderBackTitle";}},
    OrderViewBillTitle{public String toString() {return "OrderViewBillTitle";}},
    OrderSendOrderTitle{public String toString() {return "OrderSendOrderTitle";}},
    /**
     * The confirmed header has both a background and a title constant. The unconfirmed header has
     * only a background constant, so a lookup of "OrderUnconfirmedHeaderTitle" through valueOf
     * throws IllegalArgumentException.
     */
    OrderConfirmedHeaderBackground{public String toString() {return "OrderConfirmedHeaderBackground";}},
    OrderConfirmedHeaderTitle{public String toString() {return "OrderConfirmedHeaderTitle";}},
    OrderUnconfirmedHeaderBackground{public String toString() {return "OrderUnconfirmedHeaderBackground";}},
    OrderDescriptionHeaderTitle{public String toString() {return "OrderDescriptionHeaderTitle";}},
    OrderQuantityHeaderTitle{public String toString() {return "OrderQuantityHeaderTitle";}},
    OrderSubTotalHeaderTitle{public String toString() {return "OrderSubTotalHeaderTitle";}},
    OrderDishName{public String toString() {return "OrderDishName";}},
    OrderCustomisationOption{public String toString() {return "OrderCustomisationOption";}},
    OrderQuantity{public String toString() {return "OrderQuantity";}},
    OrderSubTotal{public String toString() {return "OrderSubTotal";}},
    OrderEditButtonTitle{public String toString() {return "OrderEditButtonTitle";}},

    /**
     * The Bill group uses the same TopSubBackground, TopSubTitle, BottomBackground and BackTitle
     * suffixes as the Order group above. Shared code can therefore swap the prefix from "Order" to
     * "Bill" for those four.
     */
    BillTopSubBackground{public String toString() {return "BillTopSubBackground";}},
    BillTopSubTitle{public String toString() {return "BillTopSubTitle";}},
    BillBottomBackground{public String toString() {return "BillBottomBackground";}},
    BillBackTitle{public String toString() {return "BillBackTitle";}},
    BillFeedbackTitle{public String toString() {return "BillFeedbackTitle";}},
    BillPayBillTitle{public String toString() {return "BillPayBillTitle";}},

    /**
     * Customization constants spelled with a z are distinct from CustomisationScrollBackground and
     * borderCirlceCustomisation further down, which use an s. A prefix filter on "Customization"
     * will not include those two.
     */
    CustomizationDishNameBackgroundView{public String toString() {return "CustomizationDishNameBackgroundView";}},
    CustomizationDishName{public String toString() {return "CustomizationDishName";}},
    CustomizationDishPrice{public String toString() {return "CustomizationDishPrice";}},
    CustomizationDishFav{public String toString() {return "CustomizationDishFav";}},
    CustomizationOptionBackgroundView{public String toString() {return "CustomizationOptionBackgroundView";}},
    CustomizationOptionName{public String toString() {return "CustomizationOptionName";}},
    CustomizationTopHeaderBackground{public String toString() {return "CustomizationTopHeaderBackground";}},
    CustomizationTopHeaderTitle{public String toString() {return "CustomizationTopHeaderTitle";}},
    CustomizationTopTitle{public String toString() {return "CustomizationTopTitle";}},
    CustomizationBottomView{public String toString() {return "CustomizationBottomView";}},
    CustomizationBackTitle{public String toString() {return "CustomizationBackTitle";}},
    CustomizationNextTitle{public String toString() {return "CustomizationNextTitle";}},


    /**
     * The literal copies each constant name letter for letter. Renaming one of these constants
     * without also editing its literal would make name() and toString() disagree, and valueOf on
     * the returned string would then throw.
     */
    CustomizationOptionRightNameSelected{public String toString() {return "CustomizationOptionRightNameSelected";}},
    CustomizationOptionRightNameUnselected{public String toString() {return "CustomizationOptionRightNameUnselected";}},
    /**
     * The Image option constants come in Unselected, Selected and Special states for Quantity,
     * Name and Price. The Unselected three are declared here, apart from the Selected and Special
     * ones below, so their ordinals are not contiguous with the others.
     */
    CustomizationOptionIamgeQuantityUnselected{public String toString() {return "CustomizationOptionIamgeQuantityUnselected";}},
    CustomizationOptionImageNameUnselected{public String toString() {return "CustomizationOptionImageNameUnselected";}},
    CustomizationOptionImagePriceUnselected{public String toString() {return "CustomizationOptionImagePriceUnselected";}},

    /**
     * Selected and Special forms alternate for each of Quantity, Name and Price. For any one part,
     * the Special constant's ordinal is one more than its Selected counterpart.
     */
    CustomizationOptionIamgeQuantitySelected{public String toString() {return "CustomizationOptionIamgeQuantitySelected";}},
    CustomizationOptionIamgeQuantitySpecial{public String toString() {return "CustomizationOptionIamgeQuantitySpecial";}},
    CustomizationOptionImageNameSelected{public String toString() {return "CustomizationOptionImageNameSelected";}},
    CustomizationOptionImageNameSpecial{public String toString() {return "CustomizationOptionImageNameSpecial";}},
    CustomizationOptionImagePriceSelected{public String toString() {return "CustomizationOptionImagePriceSelected";}},
    CustomizationOptionImagePriceSpecial{public String toString() {return "CustomizationOptionImagePriceSpecial";}},

    /**
     * The TwoColum name has three states: Selected, SpecialSelected and Unselected. Unlike the
     * Image options, there is no plain Special form, only SpecialSelected.
     */
    CustomizationOptionTwoColumNameSelected{public String toString() {return "CustomizationOptionTwoColumNameSelected";}},
    CustomizationOptionTwoColumNameSpecialSelected{public String toString() {return "CustomizationOptionTwoColumNameSpecialSelected";}},
    CustomizationOptionTwoColumNameUnselected{public String toString() {return "CustomizationOptionTwoColumNameUnselected";}},

    /**
     * These three mirror the ItemDetail QuantityViewTitle, QuantityViewQuantity and
     * SpecialEditView suffixes under the CustomizationOption prefix.
     */
    CustomizationOptionQuantityViewTitle{public String toString() {return "CustomizationOptionQuantityViewTitle";}},
    CustomizationOptionQuantityViewQuantity{public String toString() {return "CustomizationOptionQuantityViewQuantity";}},
    CustomizationOptionSpecialEditView{public String toString() {return "CustomizationOptionSpecialEditView";}},

    /**
     * Help has four constants. Information, below, has only SkipText and BottomView, so code
     * reusing Help suffixes for Information will find no TitleText or DescriptionText constant.
     */
    HelpSkipText{public String toString() {return "HelpSkipText";}},
    HelpTitleText{public String toString() {return "HelpTitleText";}},
    HelpDescriptionText{public String toString() {return "HelpDescriptionText";}},
    HelpBottomView{public String toString() {return "HelpBottomView";}},

    InformationSkipText{public String toString() {return "InformationSkipText";}},
    InformationBottomView{public String toString() {return "InformationBottomView";}},

    /**
     * The Promotion constants are split into a top sub-title pair, an item block and a detail
     * block. All three share the Promotion prefix.
     */
    PromotionTopSubTitleView{public String toString() {return "PromotionTopSubTitleView";}},
    PromotionTopSubTitle{public String toString() {return "PromotionTopSubTitle";}},

    PromotionItemApplyBanner{public String toString() {return "PromotionItemApplyBanner";}},
    PromotionItemBottomView{public String toString() {return "PromotionItemBottomView";}},
    PromotionItemName{public String toString() {return "PromotionItemName";}},
    PromotionItemDescription{public String toString() {return "PromotionItemDescription";}},

    /**
     * PromotionDetailApplyTitle is the only Promotion constant ending in ApplyTitle. The item
     * block uses PromotionItemApplyBanner instead.
     */
    PromotionDetailTopHeaderView{public String toString() {return "PromotionDetailTopHeaderView";}},
    PromotionDetailName{public String toString() {return "PromotionDetailName";}},
    PromotionDetailDescription{public String toString() {return "PromotionDetailDescription";}},
    PromotionDetailBottomView{public String toString() {return "PromotionDetailBottomView";}},
    PromotionDetailApplyTitle{public String toString() {return "PromotionDetailApplyTitle";}},

    /**
     * Recommendation and Favourite, below, use the same four suffixes in the same order:
     * TopHeaderView, TopHeaderTitle, SubHeaderView and SubHeaderTitle.
     */
    RecommendationTopHeaderView{public String toString() {return "RecommendationTopHeaderView";}},
    RecommendationTopHeaderTitle{public String toString() {return "RecommendationTopHeaderTitle";}},
    RecommendationSubHeaderView{public String toString() {return "RecommendationSubHeaderView";}},
    RecommendationSubHeaderTitle{public String toString() {return "RecommendationSubHeaderTitle";}},

    FavouriteTopHeaderView{public String toString() {return "FavouriteTopHeaderView";}},
    FavouriteTopHeaderTitle{public String toString() {return "FavouriteTopHeaderTitle";}},
    FavouriteSubHeaderView{public String toString() {return "FavouriteSubHeaderView";}},
    FavouriteSubHeaderTitle{public String toString() {return "FavouriteSubHeaderTitle";}},

    /**
     * MemberLogin constants end with mixed-case suffixes, such as Buttonlogin beside
     * ButtonCreateAccount. Because valueOf is case-sensitive, "MemberLoginButtonLogin" would not
     * match.
     */
    MemberLoginHeader{public String toString() {return "MemberLoginHeader";}},
    MemberLoginDescription{public String toString() {return "MemberLoginDescription";}},
    MemberLoginRadioMobile{public String toString() {return "MemberLoginRadioMobile";}},
    MemberLoginRadioEmail{public String toString() {return "MemberLoginRadioEmail";}},
    MemberLoginAccount{public String toString() {return "MemberLoginAccount";}},
    MemberLoginPassword{public String toString() {return "MemberLoginPassword";}},
    MemberLoginButtonlogin{public String toString() {return "MemberLoginButtonlogin";}},
    MemberLoginButtonCreateAccount{public String toString() {return "MemberLoginButtonCreateAccount";}},
    MemberLoginButtonForgotPin{public String toString() {return "MemberLoginButtonForgotPin";}},

    /**
     * Every CreateMember step group from here through the EndProcess group starts with a
     * HeaderTitle and a Description constant. Code can rely on those two suffixes for each of
     * these steps.
     */
    CreateMemberInputMobileHeaderTitle{public String toString() {return "CreateMemberInputMobileHeaderTitle";}},
    CreateMemberInputMobileDescription{public String toString() {return "CreateMemberInputMobileDescription";}},
    CreateMemberInputMobileInputMobile{public String toString() {return "CreateMemberInputMobileInputMobile";}},
    CreateMemberInputMobileButtonNext{public String toString() {return "CreateMemberInputMobileButtonNext";}},

    /**
     * The VerifyCode step has six constants, more than any other CreateMember step. It is the only
     * step with a RequestNewCode constant.
     */
    CreateMemberVerifyCodeHeaderTitle{public String toString() {return "CreateMemberVerifyCodeHeaderTitle";}},
    CreateMemberVerifyCodeDescription{public String toString() {return "CreateMemberVerifyCodeDescription";}},
    CreateMemberVerifyCodeTBSQ{public String toString() {return "CreateMemberVerifyCodeTBSQ";}},
    CreateMemberVerifyCodeButtonVerifyCode{public String toString() {return "CreateMemberVerifyCodeButtonVerifyCode";}},
    CreateMemberVerifyCodeInputCode{public String toString() {return "CreateMemberVerifyCodeInputCode";}},
    CreateMemberVerifyCodeRequestNewCode{public String toString() {return "CreateMemberVerifyCodeRequestNewCode";}},

    CreateMemberInputPinHeaderTitle{public String toString() {return "CreateMemberInputPinHeaderTitle";}},
    CreateMemberInputPinDescription{public String toString() {return "CreateMemberInputPinDescription";}},
    CreateMemberInputPinButtonNext{public String toString() {return "CreateMemberInputPinButtonNext";}},
    CreateMemberInputPinInputPin{public String toString() {return "CreateMemberInputPinInputPin";}},

    CreateMemberInputEmailHeaderTitle{public String toString() {return "CreateMemberInputEmailHeaderTitle";}},
    CreateMemberInputEmailDescription{public String toString() {return "CreateMemberInputEmailDescription";}},
    CreateMemberInputEmailButtonNext{public String toString() {return "CreateMemberInputEmailButtonNext";}},
    CreateMemberInputEmailInputEmail{public String toString() {return "CreateMemberInputEmailInputEmail";}},

    CreateMemberInputNameHeaderTitle{public String toString() {return "CreateMemberInputNameHeaderTitle";}},
    CreateMemberInputNameDescription{public String toString() {return "CreateMemberInputNameDescription";}},
    CreateMemberInputNameButtonNext{public String toString() {return "CreateMemberInputNameButtonNext";}},
    CreateMemberInputNameInputName{public String toString() {return "CreateMemberInputNameInputName";}},

    /**
     * The TermCondition step's HeaderTitle and Description are separate from the
     * CreateMemberTermConditionContent pair, which is declared much further down.
     */
    CreateMemberTermConditionHeaderTitle{public String toString() {return "CreateMemberTermConditionHeaderTitle";}},
    CreateMemberTermConditionDescription{public String toString() {return "CreateMemberTermConditionDescription";}},
    CreateMemberTermConditionButtonCreateAccount{public String toString() {return "CreateMemberTermConditionButtonCreateAccount";}},
    CreateMemberTermConditionDetail{public String toString() {return "CreateMemberTermConditionDetail";}},
    CreateMemberTermConditionDetailLink{public String toString() {return "CreateMemberTermConditionDetailLink";}},

    CreateMemberLoginMobileHeaderTitle{public String toString() {return "CreateMemberLoginMobileHeaderTitle";}},
    CreateMemberLoginMobileDescription{public String toString() {return "CreateMemberLoginMobileDescription";}},
    CreateMemberLoginMobileButtonLogin{public String toString() {return "CreateMemberLoginMobileButtonLogin";}},
    CreateMemberLoginMobileButtonForgotPin{public String toString() {return "CreateMemberLoginMobileButtonForgotPin";}},
    CreateMemberLoginMobileInputPin{public String toString() {return "CreateMemberLoginMobileInputPin";}},

    CreateMemberLoginPasswordHeaderTitle{public String toString() {return "CreateMemberLoginPasswordHeaderTitle";}},
    CreateMemberLoginPasswordDescription{public String toString() {return "CreateMemberLoginPasswordDescription";}},
    CreateMemberLoginPasswordInputPassword{public String toString() {return "CreateMemberLoginPasswordInputPassword";}},
    CreateMemberLoginPasswordButtonLogin{public String toString() {return "CreateMemberLoginPasswordButtonLogin";}},
    CreateMemberLoginPasswordForgotPassword{public String toString() {return "CreateMemberLoginPasswordForgotPassword";}},

    /**
     * EndProcess is the only CreateMember step with two buttons, Proceed and Cancel.
     */
    CreateMemberEndProcessHeaderTitle{public String toString() {return "CreateMemberEndProcessHeaderTitle";}},
    CreateMemberEndProcessDescription{public String toString() {return "CreateMemberEndProcessDescription";}},
    CreateMemberEndProcessButtonProceed{public String toString() {return "CreateMemberEndProcessButtonProceed";}},
    CreateMemberEndProcessButtonCancel{public String toString() {return "CreateMemberEndProcessButtonCancel";}},

    /**
     * The Dialog constants cover a title, a message and two buttons. DialogMessageButtonCancel is
     * distinct from CreateMemberEndProcessButtonCancel despite the shared suffix.
     */
    DialogMessageTitle{public String toString() {return "DialogMessageTitle";}},
    DialogMessageMessage{public String toString() {return "DialogMessageMessage";}},
    DialogMessageButtonOk{public String toString() {return "DialogMessageButtonOk";}},
    DialogMessageButtonCancel{public String toString() {return "DialogMessageButtonCancel";}},

    /**
     * Tag constants come in pairs: the background view has Unselected and Selected forms, and the
     * title has a plain and a Selected form, with no separate Unselected title constant.
     */
    SearchHeaderBackgroundView{public String toString() {return "SearchHeaderBackgroundView";}},
    SearchHeaderTitle{public String toString() {return "SearchHeaderTitle";}},
    SearchInputSearchKey{public String toString() {return "SearchInputSearchKey";}},
    SearchItemTagBackgroundViewUnselected{public String toString() {return "SearchItemTagBackgroundViewUnselected";}},
    SearchItemTagBackgroundViewSelected{public String toString() {return "SearchItemTagBackgroundViewSelected";}},
    SearchItemTagTitle{public String toString() {return "SearchItemTagTitle";}},
    SearchItemTagTitleSelected{public String toString() {return "SearchItemTagTitleSelected";}},
    SearchItemTagHeaderTitle{public String toString() {return "SearchItemTagHeaderTitle";}},
    SearchBottomBackground{public String toString() {return "SearchBottomBackground";}},
    SearchButtonBack{public String toString() {return "SearchButtonBack";}},
    SearchButtonDiscover{public String toString() {return "SearchButtonDiscover";}},

    /**
     * SearchResult reuses the HeaderBackgroundView, HeaderTitle, BottomBackground and ButtonBack
     * suffixes from Search, adding only SearchResultKey.
     */
    SearchResultHeaderBackgroundView{public String toString() {return "SearchResultHeaderBackgroundView";}},
    SearchResultHeaderTitle{public String toString() {return "SearchResultHeaderTitle";}},
    SearchResultKey{public String toString() {return "SearchResultKey";}},
    SearchResultBottomBackground{public String toString() {return "SearchResultBottomBackground";}},
    SearchResultButtonBack{public String toString() {return "SearchResultButtonBack";}},

    /**
     * Payment bill fields come as Title and Value pairs for TableNo, Pax, DateTime and Total. Code
     * building a name as "Payment" + field + "Title" or + "Value" resolves for each of these four
     * fields.
     */
    PaymentTopSubBackgroundView{public String toString() {return "PaymentTopSubBackgroundView";}},
    PaymentTopSubTitle{public String toString() {return "PaymentTopSubTitle";}},
    PaymentBillInfoBackgroundView{public String toString() {return "PaymentBillInfoBackgroundView";}},
    PaymentTableNoTitle{public String toString() {return "PaymentTableNoTitle";}},
    PaymentTableNoValue{public String toString() {return "PaymentTableNoValue";}},
    PaymentPaxTitle{public String toString() {return "PaymentPaxTitle";}},
    PaymentPaxValue{public String toString() {return "PaymentPaxValue";}},
    PaymentDateTimeTitle{public String toString() {return "PaymentDateTimeTitle";}},
    PaymentDateTimeValue{public String toString() {return "PaymentDateTimeValue";}},
    PaymentTotalTitle{public String toString() {return "PaymentTotalTitle";}},
    PaymentTotalValue{public String toString() {return "PaymentTotalValue";}},
    PaymentTotalBackgroundView{public String toString() {return "PaymentTotalBackgroundView";}},
    PaymentBottomBackground{public String toString() {return "PaymentBottomBackground";}},
    PaymentButtonBack{public String toString() {return "PaymentButtonBack";}},

    /**
     * PhoneCollecting and SMSPaymentSending both declare a TableNo and a TotalBill triple, each
     * with BackgroundView, Title and Value, in the same order.
     */
    PhoneCollectingTableNoBackgroundView{public String toString() {return "PhoneCollectingTableNoBackgroundView";}},
    PhoneCollectingTableNoTitle{public String toString() {return "PhoneCollectingTableNoTitle";}},
    PhoneCollectingTableNoValue{public String toString() {return "PhoneCollectingTableNoValue";}},
    PhoneCollectingTotalBillBackgroundView{public String toString() {return "PhoneCollectingTotalBillBackgroundView";}},
    PhoneCollectingTotalBillTitle{public String toString() {return "PhoneCollectingTotalBillTitle";}},
    PhoneCollectingTotalBillValue{public String toString() {return "PhoneCollectingTotalBillValue";}},
    PhoneCollectingInstruction1{public String toString() {return "PhoneCollectingInstruction1";}},
    PhoneCollectingInstruction2{public String toString() {return "PhoneCollectingInstruction2";}},
    PhoneCollectingAreaCode{public String toString() {return "PhoneCollectingAreaCode";}},
    PhoneCollectingPhoneNumber{public String toString() {return "PhoneCollectingPhoneNumber";}},
    PhoneCollectingButtonSMSPaymentLink{public String toString() {return "PhoneCollectingButtonSMSPaymentLink";}},
    PhoneCollectingNote{public String toString() {return "PhoneCollectingNote";}},

    /**
     * SMSPaymentSending numbers its instructions 1, 2 and 3, with PhoneNo and TimeCountDown placed
     * between them. PhoneCollecting, above, has only Instruction1 and Instruction2.
     */
    SMSPaymentSendingTableNoBackgroundView{public String toString() {return "SMSPaymentSendingTableNoBackgroundView";}},
    SMSPaymentSendingTableNoTitle{public String toString() {return "SMSPaymentSendingTableNoTitle";}},
    SMSPaymentSendingTableNoValue{public String toString() {return "SMSPaymentSendingTableNoValue";}},
    SMSPaymentSendingTotalBillBackgroundView{public String toString() {return "SMSPaymentSendingTotalBillBackgroundView";}},
    SMSPaymentSendingTotalBillTitle{public String toString() {return "SMSPaymentSendingTotalBillTitle";}},
    SMSPaymentSendingTotalBillValue{public String toString() {return "SMSPaymentSendingTotalBillValue";}},
    SMSPaymentSendingTitle{public String toString() {return "SMSPaymentSendingTitle";}},
    SMSPaymentSendingInstruction1{public String toString() {return "SMSPaymentSendingInstruction1";}},
    SMSPaymentSendingPhoneNo{public String toString() {return "SMSPaymentSendingPhoneNo";}},
    SMSPaymentSendingInstruction2{public String toString() {return "SMSPaymentSendingInstruction2";}},
    SMSPaymentSendingTimeCountDown{public String toString() {return "SMSPaymentSendingTimeCountDown";}},
    SMSPaymentSendingInstruction3{public String toString() {return "SMSPaymentSendingInstruction3";}},
    SMSPaymentSendingButtonBack{public String toString() {return "SMSPaymentSendingButtonBack";}},

    /**
     * The success and failure outcomes are separate constants. SMSPaymentResult has no Success or
     * Failed in its name, while SMSPaymentFailedButtonResult belongs to the failed case.
     */
    SMSPaymentSuccessTitle{public String toString() {return "SMSPaymentSuccessTitle";}},
    SMSPaymentAmountPaidTitle{public String toString() {return "SMSPaymentAmountPaidTitle";}},
    SMSPaymentAmountPaidValue{public String toString() {return "SMSPaymentAmountPaidValue";}},
    SMSPaymentResult{public String toString() {return "SMSPaymentResult";}},
    SMSPaymentFailedTitle{public String toString() {return "SMSPaymentFailedTitle";}},
    SMSPaymentFailedButtonResult{public String toString() {return "SMSPaymentFailedButtonResult";}},

    /**
     * FavouriteList has only a header pair. FavouriteNoItem adds a SubHeaderTitle, so the two
     * groups do not share the same set of suffixes.
     */
    FavouriteListHeaderBackgroundView{public String toString() {return "FavouriteListHeaderBackgroundView";}},
    FavouriteListHeaderTitle{public String toString() {return "FavouriteListHeaderTitle";}},
    FavouriteNoItemHeaderBackgroundView{public String toString() {return "FavouriteNoItemHeaderBackgroundView";}},
    FavouriteNoItemHeaderTitle{public String toString() {return "FavouriteNoItemHeaderTitle";}},
    FavouriteNoItemSubHeaderTitle{public String toString() {return "FavouriteNoItemSubHeaderTitle";}},

    CustomiseTableTitleView{public String toString() {return "CustomiseTableTitleView";}},
    CustomiseTableDescriptionView{public String toString() {return "CustomiseTableDescriptionView";}},
    CustomiseTableNameBox{public String toString() {return "CustomiseTableNameBox";}},
    CustomiseTableNumberPaxBox{public String toString() {return "CustomiseTableNumberPaxBox";}},
    CustomiseTableNextButton{public String toString() {return "CustomiseTableNextButton";}},

    /**
     * These two belong with the CreateMemberTermCondition constants by prefix but are declared
     * after CustomiseTableNextButton. Iterating values() therefore reaches them well after the
     * rest of the CreateMember flow.
     */
    CreateMemberTermConditionContentHeaderTitle{public String toString() {return "CreateMemberTermConditionContentHeaderTitle";}},
    CreateMemberTermConditionContentDescription{public String toString() {return "CreateMemberTermConditionContentDescription";}},


    // The theme keys for these two differ from the constant names
    TopFeedBackPanel{public String toString(){return "FeedBackTopPanel";}},
    /**
     * For example, TopFeedBackText.name() is "TopFeedBackText" but toString() returns
     * "FeedBackTopText". IMTCSSStyle.valueOf(TopFeedBackText.toString()) therefore throws
     * IllegalArgumentException, and any reverse lookup from the returned string has to scan
     * values() comparing toString().
     */
    TopFeedBackText{public String toString(){return "FeedBackTopText";}},


    RadioButtonSelection{public String toString(){return "RadioButtonSelection";}},

    /**
     * IntroductionBottomBackgroundColor and HomeBottomBackgroundColor share a suffix, so code can
     * build either name from its prefix.
     */
    IntroductionBottomBackgroundColor{public String toString(){return "IntroductionBottomBackgroundColor";}},
    HomeBottomBackgroundColor{public String toString(){return "HomeBottomBackgroundColor";}},

    ContainerRequiresLogin{public String toString() {return "ContainerRequiresLogin"; }},
    /**
     * Unlike most constants, leftMenuList begins with a lowercase letter, and the literal keeps
     * it. Because valueOf is case-sensitive, valueOf("LeftMenuList") throws while
     * valueOf("leftMenuList") succeeds.
     */
    leftMenuList{public String toString() {return "leftMenuList";}},

    /**
     * The constants from here to the end mix lowercase and uppercase initials. Each literal
     * matches its constant exactly, so case must be kept when building names for lookup.
     */
    backgroundIDP{public String toString(){return "backgroundIDP";}},
    SKUChoiceBackground{public String toString() {return "SKUChoiceBackground"; }},
    borderCirlceCustomisation{public String toString() {return "borderCirlceCustomisation"; }},
    pleaseSendOrders{public String toString(){return "pleaseSendOrders";}},
    leftMenuBackground{public String toString(){return "leftMenuBackground";}},
    OrderCartBackground{public String toString(){return "OrderCartBackground";}},
    SearchPageBackground{public String toString(){return "SearchPageBackground";}},
    CustomisationScrollBackground{public String toString(){return "CustomisationScrollBackground";}},
    ItemTAG{public String toString(){return "ItemTAG";}},
    /**
     * The semicolon after this constant ends the constant list. A new constant added after it
     * needs a comma here and the semicolon moved. Being last, this constant has ordinal
     * values().length - 1.
     */
    CategoryBackgroundUnselectedLv2{public String toString(){return "CategoryBackgroundUnselectedLv2";}};
}
