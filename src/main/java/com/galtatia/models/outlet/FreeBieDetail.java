package com.galtatia.models.outlet;

// freebie_details of an outlet; nothing reads its fields yet.
public class FreeBieDetail {
}
