// Stand-in for the ad SDK's own-platform display tuning (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them); the stand-in never loads one.
package com.my.adpoymer.edimob.model.edimob;

public class OptimizeObject {
}
