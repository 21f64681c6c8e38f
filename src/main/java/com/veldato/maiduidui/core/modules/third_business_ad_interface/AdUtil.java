/*
 * Provides helpers for the ad module built around one persisted counter. recordAdPlatformInit
 * reads the init record through getAdPlatformInitRecord and writes the next state under the
 * SpContent key via LegacySpUtil, so the stored value goes from 0 to 1 to 2 and then stays. The
 * other methods leave that counter alone: they map firm ids to display labels, test firm and
 * content-platform ids against AdConstant, list installed package names, and build random digit
 * strings and request log ids. All access goes through the INSTANCE singleton.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdUtil {
    @NotNull
    public static final AdUtil INSTANCE = new AdUtil();


    /**
     * True only for CONTENT_PLATFORM_KS (1); any other value, including 0 or negatives, gives
     * false.
     */
    public final boolean checkContentPlatform(int contentPlatform) {
        return contentPlatform == AdConstant.CONTENT_PLATFORM_KS;
    }



    /**
     * Returns NONE (0) when the key has never been written, so a fresh install reads as no init
     * recorded.
     */
    public final int getAdPlatformInitRecord() {
        return LegacySpUtil.getInt(AdConstant.SpContent.KEY_AD_SDK_INIT_RECORDE, AdConstant.AdSdkInitRecord.NONE);
    }


    @NotNull
    public final List<String> checkInstallPackageList(@NotNull Context context) {
        List<String> packageList = new ArrayList<>();
        // Flag 0 asks for basic PackageInfo entries, which is enough because only packageName is
        // read.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);

        Iterator<PackageInfo> iterator = installedPackages.iterator();

        while (iterator.hasNext()) {
            PackageInfo info = iterator.next();
            String packageName = info.packageName;
            // skip packages without a usable name
            if (packageName != null && packageName.length() > 0) {

                packageList.add(packageName);
            }
        }

        // A new list on each call, in the order the package manager returned; it is empty when no
        // entry passes the check.
        return packageList;
    }

    public final void recordAdPlatformInit() {
        // Moves the stored state one step per call: the first call stores FIRST (1), the second
        // stores MORE (2), and later calls find MORE, match no case and write nothing. A stored
        // value outside 0 to 2 is also left as it is.
        switch (AdUtil.INSTANCE.getAdPlatformInitRecord()) {
            case AdConstant.AdSdkInitRecord.NONE:
                LegacySpUtil.putInt(AdConstant.SpContent.KEY_AD_SDK_INIT_RECORDE, AdConstant.AdSdkInitRecord.FIRST);
                break;
            case AdConstant.AdSdkInitRecord.FIRST:
                LegacySpUtil.putInt(AdConstant.SpContent.KEY_AD_SDK_INIT_RECORDE, AdConstant.AdSdkInitRecord.MORE);
                break;
        }
    }
    /**
     * Unmatched ids keep the default built from the prefix and the id, so "999" becomes "未知-999"
     * and null becomes "未知-null".
     */
    @NotNull
    public final  String getAdFirm(@Nullable String adFirm){
        String str= "未知-"+adFirm;
        // Checked before the switch because a String switch on null throws NullPointerException.
        if (adFirm == null) {
            return str;
        }
          // A String switch matches with equals, so ids must be exact and " 5" or "05" fall to the
          // default; several ids share a label, for example "1", "19", "101" and "107" all give
          // the same one.
          switch (adFirm){
              case AdConstant.MDD_AD_FIRM_ID_FANWEI:
                  str= "泛为";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_BD:
                  str= "百度";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_GDT:
                  str= "优量汇";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_KS:
                  str= "快手";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_PANGLE:
                  str= "穿山甲";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_UBIX:
                  str= "UBIX";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_JD:
                  str= "京东";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_OPPO:
                  str= "Oppo";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_LENOVO:
                  str= "联想";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_GROMORE:
                  str= "穿山甲";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_TAKU:
                  str= "TAKU";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_SIGMOB:
                  str= "SIGMOB";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_HUAWEI:
                  str= "华为";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_OCTOPUS:
                  str= "章鱼";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_MDD_INTERNAL_AD:
                  str= "星河内部";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_MDD_BIZ:
                  str= "星河业务";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_MDD_BRAND:
                  str= "星河品牌";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_YOU_E:
                  str= "游易";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_QUMENG:
                  str= "趣盟";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_MS:
                  str= "美数";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_PANGLE:
                  str= "穿山甲";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_GDT:
                  str= "优量汇";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_JD:
                  str= "京东";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_MEIYUE:
                  str= "美约";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_WANGMAI:
                  str= "旺脉";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_UBIX:
                  str= "UBIX";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_BD:
                  str= "百度";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_KS:
                  str= "快手";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_GROMORE:
                  str= "穿山甲";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_QUMENG:
                  str= "趣盟";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_ADX_FANWEI:
                  str= "泛为";
                  break;
              case AdConstant.MDD_AD_FIRM_ID_AD_SCOPE:
                  str= "倍孜";
                  break;
          }
        return str;
    }

    /**
     * True only for "5" or "4"; equals is called on the constants, so a null argument returns
     * false instead of throwing.
     */
    public final boolean isMddBusinessAd(@NotNull String mddAdFirmId) {
        return AdConstant.MDD_AD_FIRM_ID_MDD_BIZ.equals(mddAdFirmId) || AdConstant.MDD_AD_FIRM_ID_MDD_BRAND.equals(mddAdFirmId);
    }

    @NotNull
    public final String getRandomString(int length) {
        String result;
        try {
            String charSet = "0123456789";
            // The range is empty when length is below 1, so the result is then an empty string.
            IntRange range = new IntRange(1, length);

            // IntRange is not a Collection, so the capacity hint falls back to 10; the list still
            // grows as needed.
            Collection<Character> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));

            // one random digit per position in 1..length
            for (IntIterator iterator = range.iterator(); iterator.hasNext(); destination.add(StringsKt.random(charSet, Random.Default))) {
                iterator.nextInt();
            }

            // Empty separator, prefix and postfix with limit -1 join every digit with no
            // truncation, so the "..." marker is never used; length 4 gives something like "5071".
            result = CollectionsKt.joinToString(destination, "", "", "", -1, "...", null);
        } catch (Exception e) {
            // Any exception yields an empty string instead of reaching the caller.
            result = "";
        }

        return result;
    }
    @NotNull
    public final String getRequestLogId(){
        java.util.Random random = new java.util.Random();
        StringBuilder id18 = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id18.append("0123456789".charAt(random.nextInt(10)));
        }
        long timeMillis = System.currentTimeMillis();
        String requestId = "Android_" + id18 +"_"+timeMillis;
        return requestId;
    }

    /**
     * Private so INSTANCE stays the only object.
     */
    private AdUtil() {

    }
}
