// Stand-in for the ad SDK's own-platform native ad data (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them); the stand-in never loads one.
package com.my.adpoymer.edimob.model;

public class MobNativeADInfo {
}
