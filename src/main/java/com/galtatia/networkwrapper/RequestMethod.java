package com.galtatia.networkwrapper;

public enum RequestMethod {
    GET, POST, PUT, DELETE, PATCH
}
