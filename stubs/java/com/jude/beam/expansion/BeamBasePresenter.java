// Stand-in for the Jude Beam library: the presenter base of Beam's expansion views.
package com.jude.beam.expansion;

import com.jude.beam.bijection.Presenter;

public class BeamBasePresenter<V> extends Presenter<V> {
}
