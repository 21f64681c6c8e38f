/*
 * Declares a view model with no state or behaviour beyond ViewModel itself.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.ViewModel;

public class VodSpecialSubscribeViewModel extends ViewModel {

}
