package com.veldato.maiduidui.model;

/**
 * The image an ImageParamModel pairs with its file. Nothing reads its contents yet.
 */
public class ImageInfoModel {
}
