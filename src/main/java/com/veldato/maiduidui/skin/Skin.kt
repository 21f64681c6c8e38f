/*
 * Holds the per-page skin: a page background color plus one style block for each content module,
 * with Gson JSON keys on the block fields. The companion builds two shared instances on first
 * access. One is the default skin. The other is a VIP skin that starts from its own default build
 * and then overwrites colors, drawables and flags in most blocks. Each instance is created once
 * under a lock and then returned as the same object on every read, so any change a caller makes to
 * its var fields is seen by every other user of that skin.
 */
package com.veldato.maiduidui.skin

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import app.common.ColorUtil
import app.skin3.ColorGroupBlock
import app.skin3.ColorSetBlock
import app.skin3.ColoredTitleBlock
import app.skin3.DotIndicatorBlock
import app.skin3.GradientShadowBlock
import app.skin3.NavItemBlock
import app.skin3.PageColorBlock
import app.skin3.PrimaryTextBlock
import app.skin3.SecondaryTextBlock
import app.skin3.TabBarBlock
import app.skin3.TabColorBlock
import app.skin3.TabTextBlock
import app.skin3.TitleAccentBlock
import app.skin3.TitleDescBlock
import app.skin3.VipTitleBlock
import com.google.gson.annotations.SerializedName
import com.veldato.maiduidui.R
import drameza.CollectionDrameZaConfig
import drameza.FentaRaSkinConfig

// ---------- Skin 主类 & Companion 相关函数 ----------
class Skin(
    @ColorInt var backgroundColor: Int,
    iconEntranceBlockSkin: VipTitleBlock,
    dramaSubjectSingleBlockSkin: ColoredTitleBlock
) {
    /**
     * The constructor sets only backgroundColor, iconEnter and dramaSubjectSingle; every other
     * block starts from its own no-argument instance.
     */
    @SerializedName("iconEnter")
    var iconEnterSkin: VipTitleBlock = iconEntranceBlockSkin

    @SerializedName("topBar")
    var topBarSkin: TabColorBlock = TabColorBlock()

    @SerializedName("portraitImage")
    var portraitImageSkin: TitleDescBlock = TitleDescBlock()

    @SerializedName("dramaSubjectSingle")
    var dramaSubjectSingleSkin: ColoredTitleBlock = dramaSubjectSingleBlockSkin

    @SerializedName("landscapeImage")
    var landscapeImageSkin: ColorGroupBlock = ColorGroupBlock()

    @SerializedName("dramaSubjectMulti")
    var dramaSubjectMultiSkin: TitleAccentBlock = TitleAccentBlock()

    @SerializedName("smallBanner")
    var smallBannerSkin: GradientShadowBlock = GradientShadowBlock()

    @SerializedName("header")
    var headerSkin: SecondaryTextBlock = SecondaryTextBlock()

    @SerializedName("dramaRecommend")
    var dramaRecommendSkin: ColorSetBlock = ColorSetBlock()

    /**
     * fentaRa and collectionVod are the only blocks typed with drameza configs rather than
     * app.skin3 blocks.
     */
    @SerializedName("fentaRa")
    var fentaRaSkin: FentaRaSkinConfig = FentaRaSkinConfig()

    /**
     * The JSON key collectionVod is read into collectionDrameZa. Renaming the property keeps the
     * key, but editing the annotation changes which key is read.
     */
    @SerializedName("collectionVod")
    var collectionDrameZa: CollectionDrameZaConfig = CollectionDrameZaConfig()

    @SerializedName("noMoreData")
    var noMoreDataSkin: PageColorBlock = PageColorBlock()

    @SerializedName("vodMixtureSimpleSkin")
    var vodMixtureSimpleSkin: TabTextBlock = TabTextBlock()

    @SerializedName("vodMixtureCoverSkin")
    var vodMixtureCoverSkin: TabBarBlock = TabBarBlock()

    @SerializedName("smallIconSkin")
    var smallIconSkin: PrimaryTextBlock = PrimaryTextBlock()

    @SerializedName("threeCardSkin")
    var threeCardSkin: DotIndicatorBlock = DotIndicatorBlock()

    @SerializedName("rightsModuleSkin")
    var rightsModuleSkin: NavItemBlock = NavItemBlock()

    /**
     * Overwrites backgroundColor with def_page_bg resolved through the given context; a null
     * context leaves the current value as it is. Called on vipSkin, this replaces the VIP
     * background with the default page color, and because the instance is shared, every user sees
     * the new value.
     */
    fun loadBackgroundColor(context: Context?) {
        if (context == null) return
        backgroundColor = ColorUtil.getColor(context, R.color.def_page_bg)
    }

    companion object {


        /**
         * SYNCHRONIZED makes concurrent first reads wait, so buildDefaultSkin runs once for this
         * property and all callers share the one result.
         */
        private val defaultSkinLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            buildDefaultSkin()
        }

        /**
         * This starts from a fresh buildDefaultSkin() result, not from defaultSkin. The apply
         * calls below therefore mutate only VIP-owned blocks and never leak into defaultSkin. Any
         * field not set here keeps its default value; for example, iconEnter keeps its default
         * subtitleColor.
         */
        private val vipSkinLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            buildDefaultSkin().apply {
                // Stored as a color int resolved at build time rather than as a resource id, so it
                // stays at this value after vipSkin is first read unless something reassigns it.
                this.backgroundColor = ColorUtil.getColorForCurrentPage(R.color.color_1D212A)

                this.iconEnterSkin.apply {
                    this.backgroundDrawable = R.drawable.img_icon_entrance_item_bg_by_vip
                    this.iconDrawable = R.drawable.ic_icon_enter_def_logo_black
                    // These are the same three title colors as the default icon entrance; only the
                    // background, icon and title color differ.
                    this.vipTitleColors =
                        arrayOf(Color.parseColor("#f7e2bc"), Color.parseColor("#ffeccc"), Color.parseColor("#d8b173"))
                    this.titleColor = R.color.color_DAB479_alpha_80
                }

                this.topBarSkin.apply {
                    this.backgroundColor = "#FF0000"
                }

                this.dramaSubjectSingleSkin.apply {
                    // A one-element array, so the VIP single-subject block has exactly one bottom
                    // background color resource.
                    this.bottomBackgroundColors = arrayOf(R.color.biz_alpha_05_ffffff)
                    this.titleColor = R.color.biz_alpha_90_ffffff
                    this.subTitleColor = R.color.biz_alpha_50_ffffff
                    this.descColor = R.color.biz_alpha_70_ffffff
                }

                this.smallBannerSkin.apply {
                    // Unlike most VIP overrides, these are hex strings rather than resource ids;
                    // they are the same three colors used for the icon entrance title colors.
                    this.gradientColors = arrayOf("#F7E2BC", "#FFECCC", "#D8B173")
                    this.shadowColor = "#33FFFFFF"
                }

                this.portraitImageSkin.apply {
                    this.titleColor = R.color.color_fff_alpha_90
                    this.descColor = R.color.color_fff_alpha_70
                }

                this.dramaSubjectMultiSkin.apply {
                    this.titleColor = R.color.color_fff_alpha_95
                    this.accentColor = R.color.color_fff_alpha_95
                    this.descriptionColor = R.color.color_fff_alpha_70
                }

                this.landscapeImageSkin.apply {
                    this.primaryColor = R.color.color_fff_alpha_95
                    this.secondaryColor = R.color.color_fff_alpha_95
                    this.tertiaryColor = R.color.color_fff_alpha_70
                    this.accentColor = R.color.biz_alpha_50_ffffff
                }

                this.headerSkin.apply {
                    this.secondaryTextColor = R.color.color_fff_alpha_80
                }

                this.dramaRecommendSkin.apply {
                    this.primaryTextColor = R.color.color_fff_alpha_95
                    this.secondaryTextColor = R.color.color_fff_alpha_70
                    this.tertiaryTextColor = R.color.color_fff_alpha_90
                    this.borderColor = R.color.color_4B4F5E_alpha_20
                    this.iconColor = R.color.color_fff_alpha_95
                    this.hintColor = R.color.color_fff_alpha_90
                    this.linkColor = R.color.color_fff_alpha_90
                }

                this.noMoreDataSkin.apply {
                    // The background is a resource id while textColor is a hex string, so the two
                    // fields in this block take different value forms.
                    this.backgroundColor = R.color.vip_no_more_data_color
                    this.textColor = "#7FFFFFFF"
                }

                // fentaRa and collectionVod get the same text colors, item background and title
                // color array. They differ in itemTabViewBg2 (a drawable here, a mipmap there),
                // and only fentaRa sets itemCheckAllBg, itemCheckAllText and itemTabSelectedBg.
                this.fentaRaSkin.apply {
                    this.itemBackgroundColor = R.color.color_1D212A
                    this.itemTabViewTvDefaultColor = R.color.color_fff_alpha_80
                    this.itemTabViewTvSelectColor = R.color.color_fff_alpha_90
                    this.itemVodNameColor = R.color.color_fff_alpha_95
                    this.itemVodDesColor = R.color.color_fff_alpha_70
                    this.itemCheckAllBg = R.drawable.bg_tab_top_vod_check_all_dark
                    this.itemCheckAllText = R.color.color_fff_alpha_90
                    this.itemTabViewBg1 = R.drawable.bg_tab_indicator_dark
                    this.itemTabViewBg2 = R.drawable.bg_tab_view_dark_2
                    this.itemTabSelectedBg = R.drawable.bg_tab_top_vod_item_selected_bg_dark
                    this.itemTabTopBg = R.mipmap.bg_vod_all_list_tab_dark
                    // Unlike the resource-id fields around it, this array holds colors already
                    // resolved through ColorUtil when vipSkin is built, in order from dark_1 to
                    // dark_4.
                    this.itemTitleTextColorArray = arrayOf(
                        ColorUtil.getColorForCurrentPage(R.color.theme_color_top_vod_dark_1),
                        ColorUtil.getColorForCurrentPage(R.color.theme_color_top_vod_dark_2),
                        ColorUtil.getColorForCurrentPage(R.color.theme_color_top_vod_dark_3),
                        ColorUtil.getColorForCurrentPage(R.color.theme_color_top_vod_dark_4)
                    )
                }

                this.collectionDrameZa.apply {
                    this.itemBackgroundColor = R.color.color_1D212A
                    this.itemTabViewTvDefaultColor = R.color.color_fff_alpha_80
                    this.itemTabViewTvSelectColor = R.color.color_fff_alpha_90
                    this.itemVodNameColor = R.color.color_fff_alpha_95
                    this.itemVodDesColor = R.color.color_fff_alpha_70
                    this.itemTabViewBg1 = R.drawable.bg_tab_indicator_dark
                    this.itemTabViewBg2 = R.mipmap.bg_tab_view_dark
                    this.itemTabTopBg = R.mipmap.bg_vod_all_list_tab_dark
                    this.itemTitleTextColorArray = arrayOf(
                        ColorUtil.getColorForCurrentPage(R.color.theme_color_top_vod_dark_1),
                        ColorUtil.getColorForCurrentPage(R.color.theme_color_top_vod_dark_2),
                        ColorUtil.getColorForCurrentPage(R.color.theme_color_top_vod_dark_3),
                        ColorUtil.getColorForCurrentPage(R.color.theme_color_top_vod_dark_4)
                    )
                }

                this.vodMixtureSimpleSkin.apply {
                    this.tabSelectedTextColor = R.color.biz_module_tab_selected_text_color_dark
                    this.tabUnselectedTextColor = R.color.biz_module_tab_unselected_text_color_dark
                }

                this.vodMixtureCoverSkin.apply {
                    this.tabSelectedTextColor = R.color.biz_module_tab_selected_text_color_dark
                    this.tabUnselectedTextColor = R.color.biz_module_tab_unselected_text_color_dark
                    this.theaterCardBgColor = R.color.biz_module_theater_card_bg_dark
                }

                this.smallIconSkin.apply {
                    this.primaryTextColor = R.color.biz_alpha_95_ffffff
                }

                // threeCardSkin and rightsModuleSkin are the only blocks whose bypassCheck is set
                // here, and both use the VIP title background drawable.
                this.threeCardSkin.apply {
                    this.titleBgRes = R.drawable.shape_module_contain_title_vip_skin_bg
                    this.dotDefaultColor = R.color.biz_alpha_30_ffffff
                    this.dotSelectedColor = R.color.white
                    this.titleColor = R.color.biz_alpha_90_ffffff
                    this.bypassCheck = true
                }

                this.rightsModuleSkin.apply {
                    this.titleBgRes = R.drawable.shape_module_contain_title_vip_skin_bg
                    this.arrowIcon = R.drawable.icon_right_arrow
                    this.extraValue = R.color.biz_alpha_30_ffffff
                    this.titleColor = R.color.biz_alpha_90_ffffff
                    this.secondaryColor = R.color.biz_alpha_30_ffffff
                    this.bypassCheck = true
                }
            }
        }

        /**
         * The first read triggers buildDefaultSkin through the lazy holder, and later reads return
         * that same object.
         */
        val defaultSkin: Skin
            get() = defaultSkinLazy.value

        val vipSkin: Skin
            get() = vipSkinLazy.value

        /**
         * Creates a new Skin on every call, which is why defaultSkin and vipSkin hold separate
         * block objects. The icon entrance gets the default item background, the white logo, three
         * title colors parsed into ints, and two text color resources. dramaSubjectSingle starts
         * from an empty block.
         */
        private fun buildDefaultSkin(): Skin {
            return Skin(
                backgroundColor = ColorUtil.getColorForCurrentPage(R.color.def_page_bg),
                iconEntranceBlockSkin = VipTitleBlock(
                    R.drawable.img_icon_entrance_item_bg,
                    R.drawable.ic_icon_enter_def_logo_withe,
                    arrayOf(Color.parseColor("#f7e2bc"), Color.parseColor("#ffeccc"), Color.parseColor("#d8b173")),
                    R.color.def_t1_text_color,
                    R.color.def_t3_text_color
                ),
                dramaSubjectSingleBlockSkin = ColoredTitleBlock()
            )
        }

    }
}
