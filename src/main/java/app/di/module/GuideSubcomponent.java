package app.di.module;

import app.sports.validation.MySportsFragment;

public interface GuideSubcomponent extends h.b.a<MySportsFragment> {

  /**
   * The nested Builder takes the same MySportsFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<MySportsFragment> {}
}
