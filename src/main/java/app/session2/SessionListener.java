package app.session2;

import analytics.Analytics;

import java.util.List;

import app.navigation4.ModalContent;

public interface SessionListener {

  /**
   * Both message callbacks receive the event together with a completion argument.
   */
  void onMessageReceived(Analytics event, Um.c_2 complete);

  void onMessageSent(Analytics event, Um.c_2 complete);

  void clear();

  boolean validate(List events);

  ModalContent getSession();

  void setSession(ModalContent modalContent);

  void onLogout();
}
