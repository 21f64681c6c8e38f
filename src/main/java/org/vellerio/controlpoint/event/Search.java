/*
 * Holds a UPnP search's target header and MX wait in seconds, each with a default.
 */
package org.vellerio.controlpoint.event;

import org.jupnp.model.message.header.MXHeader;
import org.jupnp.model.message.header.STAllHeader;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.model.types.NotificationSubtype;

public class Search {

	/**
	 * Defaults to the search-all ST header; constructors without a header argument keep it.
	 */
	public UpnpHeader<NotificationSubtype> searchType = new STAllHeader();
	/**
	 * Kept at jUPnP's default MX unless a constructor takes an int.
	 */
	public int mxSeconds = MXHeader.DEFAULT_VALUE;
	
	public Search() {
		super();
	}

	public Search( UpnpHeader searchType ) {
		super();
		this.searchType = searchType;
	}

	public Search( UpnpHeader searchType, int mxSeconds ) {
		super();
		this.searchType = searchType;
		this.mxSeconds = mxSeconds;
	}

	public Search( int mxSeconds ) {
		super();
		this.mxSeconds = mxSeconds;
	}

	public int getMxSeconds() {
		return mxSeconds;
	}

	public UpnpHeader getSearchType() {
		return searchType;
	}
}
