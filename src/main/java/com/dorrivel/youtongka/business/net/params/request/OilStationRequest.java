package com.dorrivel.youtongka.business.net.params.request;

/**
 * The station list request; type "0" asks for every station.
 */
public class OilStationRequest {
    public String type;

    public OilStationRequest(String type) {
        this.type = type;
    }
}
