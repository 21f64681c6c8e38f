package com.veldato.maiduidui.http.model;

/**
 * One entry of GiftSettingModel.liveGiftEvenSendList (the gift settings' repeated-send entries).
 * Nothing reads its fields.
 */
public class LiveGiftEvenSend {
}
