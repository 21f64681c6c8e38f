// Stand-in for SVGAPlayer's dynamic replacements (texts, images) of an animation (no registry
// serves SVGAPlayer). The stand-in plays nothing, so it holds nothing.
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
