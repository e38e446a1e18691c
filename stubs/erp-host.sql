-- STAND-IN for the ERP host's database (DB2 for IBM i), run on H2 as the INIT script of the
-- "imp" unit's connection. It holds only what the ERP owns and no entity maps: the schemas,
-- the order master ORDIN01F that SystemOrdersImport reads natively, and the command processor
-- QSYS2.QCMDEXC (com.pelladex.stubs.ErpCommandProcessor). The tables the entities map are made
-- by schema generation (com.pelladex.db.db2.schema).
CREATE SCHEMA IF NOT EXISTS SAGAGEN;
CREATE SCHEMA IF NOT EXISTS QSYS2;
CREATE ALIAS IF NOT EXISTS QSYS2.QCMDEXC FOR 'com.pelladex.stubs.ErpCommandProcessor.qcmdexc';
CREATE TABLE IF NOT EXISTS ORDIN01F (
	OTIPOR VARCHAR(3) NOT NULL,
	OANNO DECIMAL(2) NOT NULL,
	ONUMOR DECIMAL(7) NOT NULL,
	OSTATO DECIMAL(1) DEFAULT 0 NOT NULL,
	OSTAOR CHAR(1) DEFAULT '0' NOT NULL,
	PRIMARY KEY (OTIPOR, OANNO, ONUMOR)
);
