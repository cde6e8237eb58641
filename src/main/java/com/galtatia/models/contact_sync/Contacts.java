package com.galtatia.models.contact_sync;

// value of a contact sync entry; nothing reads its fields yet.
public class Contacts {
}
