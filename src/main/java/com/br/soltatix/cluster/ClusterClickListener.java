/*
 * Callback receiving a clicked map marker and the cluster items it groups.
 */
package com.br.soltatix.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
	void onClick(Marker marker, List<ClusterItem> clusterItems);

}
