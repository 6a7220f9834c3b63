// Stand-in for the App Inventor runtime's Component: the type of every component and of the form.
package com.google.appinventor.components.runtime;

public interface Component {}
