package com.galtatia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fr.settings.AppSettings;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delivery address rules: the service type and office flag it gives, and its reload from the settings after a restart. */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {

    /** As after a restart: only what the settings hold is known. */
    private static void restart() throws Exception {
        java.lang.reflect.Field held = AddressUtil.class.getDeclaredField("address");
        held.setAccessible(true);
        held.set(null, null);
    }

    @Before
    public void nothingStored() throws Exception {
        AppSettings.setValue(RuntimeEnvironment.getApplication(), "PREF_USER_ADDRESS", "");
        restart();
    }

    @Test
    public void withoutAnAddressTheServiceIsDeliveryAndNoOffice() {
        assertNull(AddressUtil.getAddress());
        assertEquals("DEL101", AddressUtil.getOutletServiceCode());
        assertFalse(AddressUtil.isCorporateAddress());
        assertEquals("", AddressUtil.getLatLng());
    }

    @Test
    public void chosenOfficeAddressSurvivesARestart() throws Exception {
        Address office = new Gson().fromJson("{\"id\":9001,\"address_line\":\"Tower A\",\"lat\":\"12.934\",\"lon\":\"77.626\"}", Address.class);
        AddressUtil.setAddress(office);
        assertEquals("DEL101", AddressUtil.getOutletServiceCode());
        assertFalse(AddressUtil.isCorporateAddress());

        office.setOutletServiceCode("TAK101");
        office.setSelectedCorporate(new Gson().fromJson("{\"id\":1,\"name\":\"Orion Tech Park\"}", Corporate.class));
        AddressUtil.setAddress(office);
        restart();
        assertEquals(9001, AddressUtil.getAddress().getId());
        assertEquals("TAK101", AddressUtil.getOutletServiceCode());
        assertTrue(AddressUtil.isCorporateAddress());
        assertEquals("12.934,77.626", AddressUtil.getLatLng());
    }

    @Test
    public void boundsAreASquareAroundThePoint() {
        LatLngBounds bounds = AddressUtil.generateNewLatLngBounds(12.9352, 77.6245, 1000);
        assertTrue(bounds.contains(new LatLng(12.9352, 77.6245)));
        assertEquals(2000 * Math.sqrt(2), SphericalUtil.computeDistanceBetween(bounds.southwest, bounds.northeast), 5);
        assertEquals(2000, SphericalUtil.computeDistanceBetween(bounds.southwest, new LatLng(bounds.southwest.latitude, bounds.northeast.longitude)), 5);
    }
}
