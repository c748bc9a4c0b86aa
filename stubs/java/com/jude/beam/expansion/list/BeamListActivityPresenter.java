// Stand-in for the Jude Beam library: presenter of a BeamListActivity.
package com.jude.beam.expansion.list;

public class BeamListActivityPresenter<V extends BeamListActivity, M> extends BeamListPresenter<V, M> {
}
