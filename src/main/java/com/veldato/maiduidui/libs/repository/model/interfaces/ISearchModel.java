/*
 * Describes a search result item: its module ID, its position within that module, its response
 * sequence number, its identity and two match flags, exact and artist. Every getter except
 * getIdentity has a setter, so implementers hold mutable state that is filled in after
 * construction.
 */
package com.veldato.maiduidui.libs.repository.model.interfaces;

/**
 * <p>
 * 描述：搜索内该实体栈属性定义
 */
public interface ISearchModel {


    /**
     * 模块ID
     */
    public int getModuleId();

    public int getModuleItemPosition();

    public void setModuleItemPosition(int moduleItemPosition) ;

    /**
     * 对应搜索接口返回的序号
     */
    public int getSeq();

    /**
     * 该条实体的唯一标识
     */
    public String getIdentity();
    public void setSeq(int seq);
    public void setModuleId(int moduleId);

    /**
     * 是否精准搜索结果 0：模糊搜索  1：精准搜索
     */
    public boolean isExactSearchResult() ;

    /**
     *  设置 是否精准搜索结果 0：模糊搜索  1：精准搜索
     */
    public void setExactSearchResult(boolean exactSearchResult);

    /**
     * 是否艺人搜索结果
     */
    public boolean isArtistSearchResult() ;

    /**
     *  设置 是否艺人搜索结果
     */
    public void setArtistSearchResult(boolean artistSearchResult);


}
