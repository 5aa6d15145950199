/*
 * Declares an abstract method that takes a ContactsModel and yields it as ContactsContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.ContactsContract;
import com.norvatro.smartcampus.mvp.model.ContactsModel;

public abstract class ContactsModule {

    abstract ContactsContract.Model bindContactsModel(ContactsModel model);

}
