/*
 * Holds a Gson instance made in the constructor and a CustomerService field; no methods are
 * declared here.
 */
package com.zenmetec.eMenu.repository.impl;

import com.google.gson.Gson;
import com.zenmetec.eMenu.repository.ICreateUserRepository;
import com.zenmetec.eMenu.service.impl.CustomerService;

public class CreateUserRepository implements ICreateUserRepository {

    private Gson mGsonConvert;

    private CustomerService customerService;

    public CreateUserRepository() {
        mGsonConvert = new Gson();
    }
}
