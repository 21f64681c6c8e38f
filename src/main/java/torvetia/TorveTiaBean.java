/*
 * Holds a prize pool with value semantics: its uuid, name, top image, announcement, rule text and
 * list of ProductItem entries. equals and hashCode compare all six fields, copy builds a new
 * instance from given values, and copyDefault fills chosen arguments from an existing bean before
 * calling copy. The componentN methods return fields in constructor order, so component1 is uuid
 * and component6 is commodityList. Setters make it mutable, so changing a field changes hashCode
 * and equals results.
 */
package torvetia;

import app.mall.model.ProductItem;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 奖池信息
 */
public final class TorveTiaBean {
    /**
     * 奖池uuid
     */
    public long uuid;
    /**
     * 奖池名称
     */
    @NotNull
    public   String name;
    /**
     * 奖池顶部展示图片
     */
    @NotNull
    public String topImage;
    /**
     * 公告
     */
    @NotNull
    public String announcement;
    /**
     * 抽奖规则说明
     */
    @NotNull
    public    String rule;
    /**
     * 奖池内的商品列表
     */
    @NotNull
    public List<ProductItem> commodityList;

    /**
     * Stores the list reference as passed, so later changes to that list show in this bean.
     */
    public   TorveTiaBean(long uuid, @NotNull String name,    @NotNull String topImage,    @NotNull String announcement,  @NotNull String rule, @NotNull List<ProductItem> commodityList) {
      this.uuid = uuid ;
      this.name = name;
      this.topImage = topImage;
      this.announcement = announcement;
      this.rule = rule;
      this.commodityList = commodityList;
    }

    /**
     * Each set bit in mask replaces the matching argument with the bean's value: 1 uuid, 2 name, 4
     * topImage, 8 announcement, 16 rule, 32 commodityList. For example mask 6 keeps the bean's
     * name and topImage and takes the other four from the arguments; mask 0 uses all arguments as
     * given.
     */
    public static TorveTiaBean copyDefault(TorveTiaBean bean, long uuid, String name,  String topImage, String announcement, String rule, List commodityList, int mask, Object marker) {
        if ((mask & 1) != 0) {
            uuid = bean.uuid;
        }

        if ((mask & 2) != 0) {
            name = bean.name;
        }

        if ((mask & 4) != 0) {
            topImage = bean.topImage;
        }

        if ((mask & 8) != 0) {
            announcement = bean.announcement;
        }

        if ((mask & 16) != 0) {
            rule = bean.rule;
        }

        if ((mask & 32) != 0) {
            commodityList = bean.commodityList;
        }

        // The result is always a new instance; bean itself is not changed.
        return bean.copy(uuid, name, topImage, announcement, rule, commodityList);
    }

    public final long getUuid() {
        return this.uuid;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getTopImage() {
        return this.topImage;
    }

    @NotNull
    public final String getAnnouncement() {
        return this.announcement;
    }

    @NotNull
    public final String getRule() {
        return this.rule;
    }

    @NotNull
    public final List<ProductItem> getCommodityList() {
        return this.commodityList;
    }

       @NotNull
public final List<ProductItem> component6()
    {
        return this.commodityList;
    }  @NotNull
    public final String component4() {
        return this.announcement;
    }

    @NotNull
    public final String component5() {
        return this.rule;
    }

    @NotNull
    public final TorveTiaBean copy(long uuid,      @NotNull String name, @NotNull String topImage,  @NotNull String announcement,     @NotNull String rule,  @NotNull List<ProductItem> commodityList) {

        // The new bean shares the passed list rather than copying it.
        return new TorveTiaBean(uuid, name, topImage, announcement, rule, commodityList);
    }

    @NotNull
    public String toString() {
        // Lists every field in constructor order, with commodityList rendered by the list's own
        // toString.
        return "TorveTiaBean(uuid=" + this.uuid + ", name=" + this.name + ", topImage=" + this.topImage + ", announcement=" + this.announcement + ", rule=" + this.rule + ", commodityList=" + this.commodityList + ")";
    }

    @NotNull
    public final String  component3() {
        return this.topImage;
    }

    public int hashCode() {
        // Standard 31-multiplier combination in field order; Long.hashCode folds the upper and
        // lower 32 bits. Calling hashCode on any null field throws NullPointerException, since the
        // @NotNull marks are not enforced.
        int uuidHash = Long.hashCode(this.uuid);
        return ((((uuidHash * 31 + this.name.hashCode()) * 31 + this.topImage.hashCode()) * 31 + this.announcement.hashCode()) * 31 + this.rule.hashCode()) * 31 + this.commodityList.hashCode();
    }

    @NotNull
    public final String component2() {
        return this.name;
    }

    public final long component1() {
        return this.uuid;
    }

    public final void setAnnouncement(   @NotNull String   announcement) {
        this.announcement = announcement;
    }

    public final void setCommodityList(@NotNull List<ProductItem>   commodityList) {
        this.commodityList = commodityList;
    }

    public final void setName(    @NotNull String  name) {
        this.name = name;
    }

    public final void setRule(@NotNull String rule) {
        this.rule = rule;
    }

    public final void setTopImage(@NotNull String topImage) {
        this.topImage = topImage;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once; otherwise other must be a TorveTiaBean with the
        // same uuid and field-by-field equal values, compared with Objects.equals so nulls match
        // nulls.
        if (this != other) {
            if (other instanceof TorveTiaBean) {
                TorveTiaBean that = (TorveTiaBean)other;
                if (this.uuid == that.uuid) {
                    if (!Objects.equals(this.name, that.name)) {
                        return false;
                    }

                    if (!Objects.equals(this.topImage, that.topImage)) {
                        return false;
                    }

                    if (!Objects.equals(this.announcement, that.announcement)) {
                        return false;
                    }

                    if (!Objects.equals(this.rule, that.rule)) {
                        return false;
                    }

                    if (!Objects.equals(this.commodityList, that.commodityList)) {
                        return false;
                    }

                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
