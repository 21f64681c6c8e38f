/*
 * Data holders for an exclusive-benefits module, made of an optional active benefit and an
 * optional promotion benefit. The active benefit nests material info, a sign-in mission group and
 * a lottery pool with its prizes. All fields except routeUrl are nullable, so readers must
 * null-check.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel

/**
 * 专属福利模块model
 * */
data class ExclusiveBenefitsModuleModel constructor(
    val activeBenefitModule: ActiveBenefitModel?,
    val promotionBenefitModule: PromotionBenefitModel?
) {
    /**
     * Promotion banner content; routeUrl is non-nullable, so building one always needs a route.
     */
    data class PromotionBenefitModel(
        var provideUuid: Long?,
        var positionUuid: Long?,
        var experimentalGroupUuid: Long?,
        var title: String?,
        var subTitle: String?,
        var buttonText: String?,
        var promotionPrice: String?,
        var titleBannerImage: String?,
        var promotionBannerImage: String?,
        var routeUrl: String
    )

    /**
     * Carries both a sign-in mission group and a lottery pool, and either may be null;
     * gameplayType is a raw Int code.
     */
    data class ActiveBenefitModel(
        var provideUuid: Long?,
        var positionUuid: Long?,
        var experimentalGroupUuid: Long?,
        var gameplayType: Int?,
        var materialInfo: ActiveBenefitMaterialInfoModel?,
        var signInMissionGroup: ActiveBenefitSignInMissionGroupModel?,
        var lotteryPoolInfo: ActiveBenefitLotteryPoolInfoModel?
    )

    data class ActiveBenefitMaterialInfoModel(
        var titleBannerImage: String?,
        var activityDescription: String?,
        var activityInstructions: String?
    )

    /**
     * Wraps the mission groups in a nullable list.
     */
    data class ActiveBenefitSignInMissionGroupModel(
        var missionGroupList: List<TaskGroupModel>?
    )


    /**
     * drawPrizeRecord reuses the repository's LotteryAwardRecordModel, and the prize list is
     * mutable so holders can change it in place.
     */
    data class ActiveBenefitLotteryPoolInfoModel(
        var lotteryPoolUuid: Long?,
        var lotteryStatus: Int?,
        var drawPrizeRecord: LotteryAwardRecordModel?,
        var lotteryDrawPrizeList: MutableList<ActivityBenefitLotteryDrawPrizeModel>?
    )


    /**
     * One prize entry; prizeType is a raw Int code.
     */
    data class ActivityBenefitLotteryDrawPrizeModel(
        var uuid: Long?,
        var prizeType: Int?,
        var prizeName: String?,
        var prizeImg: String?,
        var prizeDescription: String?
    )
}
