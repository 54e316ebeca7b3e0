// Stand-in for AgentWeb (not served): the built AgentWeb before use.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public AgentWeb get() {
        return agentWeb;
    }
}
