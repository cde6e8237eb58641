/*
 * Reads one brand's outlet JSON and writes OutletData rows by insert-or-replace or by update.
 */
package com.galtatia.data.local;

import com.galtatia.data.OutletData;

public interface LocalDao {
    String getOutletDataByBrandId(int brandId);

    long updateOutletData(OutletData outletData);

    int updateOutletDataByUpdateQuery(OutletData outletData);
}
