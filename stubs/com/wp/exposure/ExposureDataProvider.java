// Part of the small working replacement for the exposure library (com.wp.exposure, no registry serves
// it): an item view that carries the data of the list item it shows.
package com.wp.exposure;

public interface ExposureDataProvider {
    Object getExposureBindData();
}
