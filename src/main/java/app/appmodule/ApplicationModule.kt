package app.appmodule

import android.app.Application

/** The application-scope module of AppComponent: it holds the application that the component hands out as its Context. */
class ApplicationModule(val application: Application)
