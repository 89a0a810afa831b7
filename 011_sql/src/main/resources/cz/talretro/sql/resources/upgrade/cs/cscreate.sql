-- Central server database: users, companies, access rights, settings, licences

CREATE TABLE csskupina (
    idcsskupina serial PRIMARY KEY,
    nazev varchar(255) NOT NULL
);
INSERT INTO csskupina (nazev) VALUES ('default');

CREATE TABLE csuzivatel (
    idcsuzivatel serial PRIMARY KEY,
    username varchar(64) NOT NULL UNIQUE,
    heslo varchar(255),
    secret varchar(255),
    email varchar(255),
    ssoidentifier varchar(255),
    givenname varchar(255),
    familyname varchar(255),
    mobile varchar(64),
    usertype varchar(32),
    defaultrole varchar(64),
    overriderole boolean NOT NULL DEFAULT false,
    idcsskupina integer REFERENCES csskupina,
    manageall boolean NOT NULL DEFAULT false,
    createcompany boolean NOT NULL DEFAULT false,
    deletecompany boolean NOT NULL DEFAULT false,
    createuser boolean NOT NULL DEFAULT false,
    grantpermission boolean NOT NULL DEFAULT false,
    changepassword boolean NOT NULL DEFAULT false,
    licensemgmt boolean NOT NULL DEFAULT false,
    apiaccess boolean NOT NULL DEFAULT false,
    blocked boolean NOT NULL DEFAULT false,
    blockedtext varchar(255),
    systemuser boolean NOT NULL DEFAULT false,
    twophaseauth boolean NOT NULL DEFAULT false,
    deleted boolean NOT NULL DEFAULT false,
    lastlogin timestamp
);

CREATE TABLE csdatabaze (
    idcsdatabaze serial PRIMARY KEY,
    dbnazev varchar(63) NOT NULL UNIQUE,
    dbhost varchar(255),
    nazev varchar(255) NOT NULL,
    show boolean NOT NULL DEFAULT true,
    createdt timestamp NOT NULL DEFAULT now(),
    lastdt timestamp NOT NULL DEFAULT now(),
    autostart boolean NOT NULL DEFAULT false,
    idcsskupina integer REFERENCES csskupina,
    stav varchar(16) NOT NULL DEFAULT 'ESTABLISHING',
    stickzone varchar(255),
    watchingchanges boolean NOT NULL DEFAULT false,
    countrycode varchar(3),
    recordid varchar(64) NOT NULL
);

CREATE TABLE cspristup (
    idcspristup serial PRIMARY KEY,
    idcsuzivatel integer NOT NULL REFERENCES csuzivatel ON DELETE CASCADE,
    idcsdatabaze integer NOT NULL REFERENCES csdatabaze ON DELETE CASCADE,
    isadmin boolean NOT NULL DEFAULT false,
    connectiontype varchar(16) NOT NULL DEFAULT 'RW',
    UNIQUE (idcsuzivatel, idcsdatabaze)
);

CREATE TABLE csnastaveni (
    nazev varchar(64) PRIMARY KEY,
    hodnota text
);

CREATE TABLE cslicense (
    idcslicense serial PRIMARY KEY,
    idcsskupina integer REFERENCES csskupina,
    license oid NOT NULL
);

CREATE TABLE cstempobject (
    identifikator varchar(255) PRIMARY KEY,
    ownerdb varchar(63),
    content bytea NOT NULL,
    mimetype varchar(255),
    createdt timestamp NOT NULL DEFAULT now(),
    validto timestamp NOT NULL
);
