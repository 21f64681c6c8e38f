/*
 * Empty Bean type with no fields or methods.
 */
package app.mall.model;

import com.veldato.maiduidui.model.bean.Bean;

public final class SpacerBean implements Bean {
}
